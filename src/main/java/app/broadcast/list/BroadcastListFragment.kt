/*
 * Shows one day's broadcasts, optionally fixed to a sport or a channel, and rebinds them every
 * minute. onResume asks the view model for the schedule. ScheduleObserver stores it in broadcasts
 * and calls loadContent. With a sport or channel, loadContent shows the schedule directly. With
 * neither, it attaches ContentFilterObserver to mediator, which narrows the schedule by the
 * TV-show flag, sports and channels through intersectAndShow. showContents starts the refresh loop
 * of handler, refreshRunnable and RefreshRunnable. onPause stops that loop and detaches the
 * mediator, so onResume must add its sources again.
 */
package app.broadcast.list

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.delegate.DisplayableItem
import app.adapter.holder.BaseListFragment
import app.bouquet.BroadcastViewModel
import app.home.ui.HomeFragment
import app.ui.decor.SpacingItemDecoration
import app.util.TextCase
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.content.BroadcastContent
import fr.ralrovik.tv.data.content.ChannelContent
import fr.ralrovik.tv.data.content.SportContent
import fr.ralrovik.tv.data.view.SwitchTvShow
import fr.ralrovik.tv.ui.main.MainActivity
import javax.inject.Inject

class BroadcastListFragment : BaseListFragment(), BroadcastSelectListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var utilsHolder: UtilsHolder

    @Inject
    lateinit var switchTvShow: SwitchTvShow

    /**
     * Scoped to this fragment and built with the injected factory, so injection must happen before
     * the first access in onResume.
     */
    internal val broadcastViewModel by viewModels<BroadcastViewModel> { viewModelFactory }

    internal lateinit var broadcastAdapter: BroadcastAdapter

    /**
     * Both are read back from arguments in onViewCreated; when both are null, the list goes
     * through mediator filtering instead of being shown directly.
     */
    private var sportContent: SportContent? = null
    private var channelContent: ChannelContent? = null
    /**
     * Kept in the arguments with dateStr, so a fragment the system recreates reads them back.
     */
    private var tabPosition: Int = 0
    /**
     * Full schedule last delivered by ScheduleObserver; it stays null until then, and loadContent
     * does nothing while it is null.
     */
    internal var broadcasts: List<DisplayableItem>? = null

    // Posts the periodic list refresh
    internal val refreshRunnable = Runnable {
        // Each tick posts a RefreshRunnable, which reposts this runnable 60000 ms later, so the
        // loop repeats each minute until removeCallbacks drops it.
        handler.post(RefreshRunnable(this))
    }
    internal val handler = Handler()
    private var dateStr = ""

    /**
     * The list last passed to showContents; it outlives the view, so onViewCreated shows it again
     * after the view is rebuilt.
     */
    internal var contents: List<DisplayableItem> = emptyList()

    /**
     * Merges the TV-show flag, the sports list and the channels list into one stream; its sources
     * are added in onResume and removed in onPause.
     */
    internal val mediator = MediatorLiveData<Any>()

    companion object Factory {
        fun newInstance(position: Int, dateStr: String, sport: SportContent?, channel: ChannelContent?): BroadcastListFragment {
            val fragment = BroadcastListFragment()
            fragment.tabPosition = position
            fragment.dateStr = dateStr
            val args = Bundle()
            args.putParcelable("sport", sport)
            args.putParcelable("channel", channel)
            args.putInt("tabPosition", position)
            args.putString("dateStr", dateStr)
            fragment.arguments = args
            return fragment
        }
    }

    override fun isAdEnabled(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sportContent = arguments?.getParcelable("sport")
        channelContent = arguments?.getParcelable("channel")
        tabPosition = arguments?.getInt("tabPosition") ?: 0
        dateStr = arguments?.getString("dateStr") ?: ""
        if (activity != null) {
            broadcastAdapter = BroadcastAdapter(this, utilsHolder.utils)
            // Channel logos appear only when the list is not fixed to one channel.
            broadcastAdapter.delegate.showChannelLogos = channelContent == null

            recyclerView.adapter = broadcastAdapter
            // Touches are not split between rows, so two rows cannot be pressed at once.
            recyclerView.setMotionEventSplittingEnabled(false)
            // No item animator, so the full rebind each minute does not animate every row.
            recyclerView.itemAnimator = null
            recyclerView.addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen.item_broadcast_offset))

            recyclerView.addOnScrollListener(BroadcastScrollListener(this))

            if (contents.isNotEmpty()) {
                showContents(contents, false)
            }
        }
    }

    override fun isIndexBarVisible(): Boolean = false

    override fun onResume() {
        super.onResume()

        mediator.addSource(switchTvShow, TvShowSwitchObserver(this))
        mediator.addSource(broadcastViewModel.sports, SportListObserver(this))
        mediator.addSource(broadcastViewModel.channels, ChannelListObserver(this))

        // Runs only when no observer is attached. With no schedule yet, it shows progress and
        // fetches until ScheduleObserver answers; otherwise it rebuilds from the cached schedule.
        if (!mediator.hasActiveObservers()) {
            if (broadcasts.isNullOrEmpty()) {
                progress.visibility = View.VISIBLE
                val channelId = channelContent?.id ?: 0
                val sportId = sportContent?.id ?: 0
                broadcastViewModel.refreshBroadcasts(dateStr, channelId, sportId)
                broadcastViewModel.broadcasts.observe(this, ScheduleObserver(this))
            } else {
                loadContent()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        handler.removeCallbacks(refreshRunnable)
        mediator.removeSource(broadcastViewModel.sports)
        mediator.removeSource(broadcastViewModel.channels)
        mediator.removeSource(switchTvShow)
        // Detaching ContentFilterObserver drops its three cached lists; the next loadContent
        // attaches a fresh one.
        mediator.removeObservers(this)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return (LinearLayoutManager(context))
    }

    internal fun shouldAutoRefresh(): Boolean {
        // True only on tab 1, with no fixed channel and the parent HomeFragment's hour section at
        // its target position.
        return tabPosition == 1 && (parentFragment as HomeFragment).hourSectionView.isAtTargetPosition && channelContent == null
    }

    internal fun updateRunningFilter(roundAroundCurrentDate: Boolean) {
        // Does nothing until a schedule has arrived and something is shown. With true, it keeps
        // only RUNNING broadcasts and shows the no-live message if none are left; with false, it
        // restores the full contents.
        if (!contents.isNullOrEmpty() && broadcasts != null) {
            if (roundAroundCurrentDate) {
                broadcastAdapter.setItems(contents.filterIsInstance<BroadcastContent>()
                    .filter { it.state == BroadcastContent.State.RUNNING })
                if (broadcastAdapter.items.isEmpty()) {
                    showMessage(getString(R.string.no_live))
                } else {
                    hideEmptyView()
                }
            } else {
                hideEmptyView()
                broadcastAdapter.setItems(contents)
            }
            broadcastAdapter.notifyDataSetChanged()
        }
    }

    private fun showMessage(message: String) {
        noDataView.visibility = View.VISIBLE
        noDataView.text = TextCase.capitalizeFirst(message)
    }

    private fun hideEmptyView() {
        noDataView.visibility = View.GONE
    }

    internal fun notifyAdapterChanged() {
        broadcastAdapter.notifyDataSetChanged()
    }

    internal fun filterTvShows(showTvShows: Boolean): List<DisplayableItem> {
        // Filter only broadcasts list
        if (showTvShows) {
            // Keeps broadcasts whose sport object has id null or 0; a broadcast with no sport
            // object is dropped. A false flag gives an empty list, so TV shows add nothing to the
            // union in intersectAndShow.
            return (broadcasts?.filterIsInstance<BroadcastContent>()?.filter {
                val sportId = it.sportContent?.id
                (sportId == null || sportId == 0) && it.sportContent !== null
            } as List<DisplayableItem>?).orEmpty()
        }
        return emptyList()
    }

    internal fun intersectAndShow(
        tvShowList: List<DisplayableItem>?,
        sportList: List<DisplayableItem>?,
        channelList: List<DisplayableItem>?
    ) {
        // Waits until the flag, sports and channels have each produced a list. The TV-show and
        // sport lists are joined, and only items also in the channel list stay: tvShows {A},
        // sports {B, C} and channels {A, C, D} give {A, C}, sorted by startTime.
        if (tvShowList == null || sportList == null || channelList == null) return
        val intersect = mutableSetOf<DisplayableItem>()
            .apply {
                addAll(tvShowList)
                addAll(sportList)
            }
            .intersect(channelList)
        showContents(
            intersect.sortedBy { (it as BroadcastContent).startTime }
                .distinct(), false
        )
    }

    internal fun loadContent() {
        with(broadcasts) {
            // Nothing is shown until ScheduleObserver sets broadcasts.
            this ?: return
            if (sportContent == null && channelContent == null) {
                // Load filtered channels, filtered sports and filtered broadcasts list
                // Nothing shows until the flag, the sports and the channels have each been
                // emitted.
                mediator.observe(this@BroadcastListFragment, ContentFilterObserver(this@BroadcastListFragment))
                return
            } else if (sportContent != null) {
                // Load filtered broadcast list
                showContents(this, false)
            } else if (channelContent != null) {
                showContents(this, false)
                if (!contents.isNullOrEmpty()) {
                    // Scrolls once for each running broadcast, so the view ends with the last
                    // running one at the top.
                    contents.filterIsInstance<BroadcastContent>()
                        .filter { o -> o.state === BroadcastContent.State.RUNNING }
                        .forEach {
                            val layoutManager =
                                recyclerView.layoutManager as LinearLayoutManager
                            layoutManager.scrollToPositionWithOffset(
                                contents.indexOf(
                                    it
                                ), 0
                            )
                        }
                }
            } else {
                showContents(this, true)
            }
        }
    }

    private fun showContents(contents: List<DisplayableItem>?, showRefresh: Boolean) {
        // Stored so updateRunningFilter and view recreation can reuse it.
        this.contents = contents ?: emptyList()
        progress.visibility = View.GONE
        if (contents.isNullOrEmpty()) {
            broadcastAdapter.setItems(emptyList())
            // A resource id of 0 clears the bottom icon, so the refresh icon shows only when
            // showRefresh is set.
            noDataView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                if (showRefresh) R.drawable.ic_refresh else 0
            )
            if (context != null) {
                if (showRefresh) {
                    showMessage(getString(R.string.no_data_error))
                } else if (!showRefresh) {
                    showMessage(getString(R.string.no_data))
                }
            }
        } else {
            hideEmptyView()
            broadcastAdapter.setItems(contents)
            if (shouldAutoRefresh()) {
                updateRunningFilter(true)
            }
            // Drops any pending delayed tick before restarting the loop from now, so repeated
            // calls leave only one delayed tick queued.
            handler.removeCallbacks(refreshRunnable)
            handler.post(RefreshRunnable(this))
        }
    }

    /**
     * channelContent is null unless the list is fixed to a channel.
     */
    override fun onBroadcastSelected(broadcastContent: BroadcastContent) {
        (activity as MainActivity).showBroadcastDetail(broadcastContent, channelContent)
    }
}
