package app.broadcast.list

import androidx.lifecycle.Observer
import app.adapter.delegate.DisplayableItem

class ChannelListObserver(
    private val fragment: BroadcastListFragment
) : Observer<List<DisplayableItem>> {
    /**
     * Forwards the list unchanged; ContentFilterObserver tells its type by the source it comes from.
     */
    override fun onChanged(result: List<DisplayableItem>) {
        fragment.run {
            mediator.value = result
        }
    }
}
