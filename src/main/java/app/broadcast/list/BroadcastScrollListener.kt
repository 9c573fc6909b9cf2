/*
 * Keeps the parent HomeFragment's hour selector in step with the broadcast list. While the list is
 * dragged or settling, the selector's listener is turned off, and each vertical scroll selects the
 * start time of the first visible broadcast row. Both methods cast parentFragment to HomeFragment,
 * so the list fragment must be hosted there.
 */
package app.broadcast.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.ui.HomeFragment
import fr.ralrovik.tv.data.content.BroadcastContent
import java.util.Calendar
import java.util.Date

class BroadcastScrollListener(private val fragment: BroadcastListFragment) :
        RecyclerView.OnScrollListener() {

    /**
     * The selector's listener stays off through the whole drag and fling, and comes back on only
     * once scrolling is idle.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> (fragment.parentFragment as HomeFragment).hourSectionView.setListenerEnabled(
                    true)
            RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> (fragment.parentFragment as HomeFragment).hourSectionView.setListenerEnabled(
                    false)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only vertical movement updates the hour selection. An empty item list, or no visible row,
        // is skipped before indexing.
        if (dy != 0) {
            val viewPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val adapter = fragment.broadcastAdapter
            if (adapter.items.isNotEmpty() && viewPosition != RecyclerView.NO_POSITION) {
                val broadcast = adapter.items[viewPosition]
                // Rows of other item types leave the selection unchanged.
                if (broadcast is BroadcastContent) {
                    val startTimeCalendar = Calendar.getInstance()
                    // A broadcast with no start time selects the current time.
                    startTimeCalendar.time = broadcast.startTime ?: Date()
                    (fragment.parentFragment as HomeFragment).hourSectionView.setSelection(startTimeCalendar)
                }
            }
        }
    }
}
