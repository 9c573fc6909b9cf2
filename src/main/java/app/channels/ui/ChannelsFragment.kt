/*
 * Shows the user's channels in a three-column grid, split into added and bouquet groups that each
 * start with a full-width title row. onViewCreated builds the toolbar, adapter, spacing and empty
 * view, then subscribes to the view model's channel list. Each emitted list gets title sections
 * and a new layout manager whose span lookup widens those titles, and then goes to the adapter.
 * Selecting a channel asks the view model to toggle it within the current adapter items.
 */
package app.channels.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.delegate.DisplayableItem
import app.adapter.holder.BaseListFragment
import app.bouquet.ChannelViewModel
import app.channels.list.ChannelSelectListener
import app.extensions.navigateBack
import app.main.fragment.RootFragment
import app.settings.channels.ChannelsFragment as AllChannelsFragment
import app.ui.decor.SpacingItemDecoration
import app.ui.toolbar.TextToolbar
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.content.ChannelContent
import fr.ralrovik.tv.data.view.TitleSection
import javax.inject.Inject

class ChannelsFragment : BaseListFragment(), ChannelSelectListener {

    companion object {
        fun newInstance(): ChannelsFragment = ChannelsFragment()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val channelViewModel: ChannelViewModel by viewModels { viewModelFactory }

    private lateinit var channelsListAdapter: ChannelsAdapter
    private lateinit var toolbar: TextToolbar

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Uses three spans, and BouquetSpanSizeLookup gives title rows all three, so the two
        // values must change together.
        return GridLayoutManager(requireContext(), 3)
    }

    override fun isIndexBarVisible(): Boolean {
        return false
    }

    override fun isAdEnabled(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an attached activity, all setup is skipped, including the subscription, and the
        // lateinit fields stay unset.
        if (activity != null) {
            toolbar = TextToolbar(requireContext(), null)
            toolbar.setCentralText(getString(R.string.my_channels))
            toolbar.setBackArrowVisible(true)
            toolbar.setAddChannelVisible(true)
            toolbar.setOnNavigationIconClick {
                parentFragmentManager.navigateBack()
            }
            toolbar.setOnAddChannelClick {
                (parentFragment as RootFragment).showFragment(AllChannelsFragment.newInstance(), true)
            }
            toolbarContent.addView(toolbar)

            channelsListAdapter = ChannelsAdapter(this)

            recyclerView.adapter = channelsListAdapter
            recyclerView.addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen.item_grid_offset))

            // Padding equals the decoration offset and clipToPadding is off, so the outer gap
            // matches item spacing while items still scroll under the edges.
            val gridMargin = requireContext()
                .resources
                .getDimensionPixelSize(R.dimen.item_grid_offset)
            recyclerView.setPadding(gridMargin, gridMargin, gridMargin, gridMargin)
            recyclerView.clipToPadding = false

            noDataView.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, R.drawable.ic_refresh
            )
            // Tapping the empty view subscribes again to reload the channels.
            noDataView.setOnClickListener {
                observeChannels()
            }
            noDataView.visibility = View.GONE

            observeChannels()
        }
    }

    private fun observeChannels() {
        // Adapter items include the inserted title sections, so only its channels are counted.
        // Bound to the view, so a recreated view does not keep the old view's observer.
        channelViewModel.allChannels.observe(viewLifecycleOwner) {
            // Rebuild only when channels were added or removed, or the all-channels screen is attached
            if (it.size != channelsListAdapter.items.count { item -> item is ChannelContent } || isAllChannelsAdded()) {
                // Grouping works on a mutable copy, because title sections are inserted into it.
                submitChannels(groupChannels(it.toMutableList<DisplayableItem>()))
            }
        }
    }

    override fun onChannelSelected(channelContent: ChannelContent) {
        // The callback passed here warns that one channel is required and then rebinds every row.
        channelViewModel.toggleChannelInGroup(channelContent, channelsListAdapter.items) {
            Toast.makeText(requireContext(), getString(R.string.one_channel_required), Toast.LENGTH_LONG).show()
            refreshAdapter()
        }
    }

    private fun groupChannels(items: MutableList<DisplayableItem>): List<DisplayableItem> {
        // Insert a title section in front of each group of channels
        items.filterIsInstance<ChannelContent>().groupBy {
            // Channels with position 0 form the added group, and any other position puts a channel
            // in the bouquet group; groups come out in order of first appearance.
            it.position != 0
        }.forEach { (inBouquet, content) ->
            val title = if (inBouquet) {
                // Take two added channels ahead of three bouquet ones: the added title goes in at
                // 0, giving six items, and then this title goes in at 6 - 3 = 3, just before the
                // bouquet channels.
                TitleSection(
                    name = getString(R.string.bouquet_channels),
                    position = items.size - content.size
                )
            } else {
                TitleSection(name = getString(R.string.added_channels), position = 0)
            }

            items.add(title.position, title)
        }

        val sections = items.filterIsInstance<TitleSection>()
        val sectionedPositions = sections.map { it.position }
        // A new layout manager is set on each rebuild so that the span lookup matches the current
        // title positions; when there are no titles, plain single-span cells are used.
        recyclerView.layoutManager = if (sectionedPositions.isNotEmpty()) {
            (createLayoutManager() as GridLayoutManager).apply {
                val lookup = BouquetSpanSizeLookup(sectionedPositions)
                spanSizeLookup = lookup
            }
        } else {
            createLayoutManager()
        }
        return items
    }

    private fun submitChannels(list: List<DisplayableItem>) {
        // An empty list goes through setItems rather than a direct assignment followed by a full
        // refresh.
        if (list.isEmpty()) {
            channelsListAdapter.setItems(emptyList())
        } else {
            channelsListAdapter.items = list
            refreshAdapter()
        }
    }

    private fun isAllChannelsAdded(): Boolean {
        // A missing fragment manager counts as false through the == true comparison.
        return fragmentManager?.fragments?.any {
            it is AllChannelsFragment
        } == true
    }

    private fun refreshAdapter() {
        channelsListAdapter.notifyDataSetChanged()
    }
}
