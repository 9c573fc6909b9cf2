/*
 * Copies each emitted schedule into the fragment's broadcasts, then lets loadContent decide how to
 * display it.
 */
package app.broadcast.list

import androidx.lifecycle.Observer
import app.adapter.delegate.DisplayableItem

class ScheduleObserver(
    private val fragment: BroadcastListFragment
) : Observer<List<DisplayableItem>> {
    override fun onChanged(result: List<DisplayableItem>) {
        fragment.run {
            broadcasts = result.toList()
            loadContent()
        }
    }
}
