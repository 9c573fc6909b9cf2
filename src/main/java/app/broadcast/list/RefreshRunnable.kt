/*
 * Rebinds the list, queues the next tick 60000 ms later, and reapplies the running-only filter
 * when auto-refresh applies.
 */
package app.broadcast.list

class RefreshRunnable(private val fragment: BroadcastListFragment) : Runnable {
    override fun run() {
        fragment.run {
            notifyAdapterChanged()

            handler.postDelayed(refreshRunnable, 60000)

            if (shouldAutoRefresh()) {
                updateRunningFilter(true)
            }
        }
    }
}
