package app.broadcast.list

import app.adapter.delegate.DelegateAdapter
import app.util.TimeFormatter

//Adapter qui regroupe le delegate des broadcasts
class BroadcastAdapter(
        listener: BroadcastSelectListener,
        utils: TimeFormatter)
    : DelegateAdapter()
{
    val delegate = BroadcastDelegate(listener, utils)

    init {
        // Registering the delegate lets this adapter render broadcast rows.
        super.addDelegate(delegate)
    }
}
