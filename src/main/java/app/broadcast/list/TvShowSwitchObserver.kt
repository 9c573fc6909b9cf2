package app.broadcast.list

import androidx.lifecycle.Observer

class TvShowSwitchObserver(
    private val fragment: BroadcastListFragment
) : Observer<Boolean> {
    /**
     * Forwards the flag; ContentFilterObserver maps it through filterTvShows.
     */
    override fun onChanged(showTvShows: Boolean) {
        fragment.run {
            mediator.value = showTvShows
        }
    }
}
