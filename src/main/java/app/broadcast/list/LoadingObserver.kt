package app.broadcast.list

import androidx.lifecycle.Observer

class LoadingObserver(
    private val fragment: BroadcastListFragment
) : Observer<Boolean> {
    /**
     * Forwards the flag; ContentFilterObserver maps it through filterBroadcasts.
     */
    override fun onChanged(loading: Boolean) {
        fragment.run {
            mediator.value = loading
        }
    }
}
