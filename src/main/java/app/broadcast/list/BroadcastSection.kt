package app.broadcast.list

import app.adapter.delegate.DelegateAdapter
import app.util.TimeFormatter

//Section qui regroupe l'adapter des broadcasts
class BroadcastSection(
        listener: BroadcastSelectListener,
        utils: TimeFormatter)
    : DelegateAdapter()
{
    val adapter = BroadcastAdapter(listener, utils)

    init {
        // Registering the adapter as a delegate lets this section render broadcast rows.
        super.addDelegate(adapter)
    }
}
