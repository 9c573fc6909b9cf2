/*
 * Shows the selected channels as a three-column grid grouped under section titles, one per
 * bouquet. Whenever selectedChannels emits, loadBouquetSections fetches the bouquets and builds a
 * flat list of titles and channels. It then installs a span lookup so titles fill a whole row, and
 * hands the list to showChannels. A failed bouquet load shows a network error in noDataView, which
 * observes again when tapped. Tapping a channel opens its detail in MainActivity and logs the
 * channel name.
 */
package app.channels.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.delegate.DisplayableItem
import app.adapter.holder.BaseListFragment
import app.analytics.channel.ChannelAnalytics
import app.analytics.channel.ChannelLogger
import app.bouquet.ChannelViewModel
import app.ui.decor.SpacingItemDecoration
import app.ui.toolbar.TextToolbar
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.content.BouquetContent
import fr.ralrovik.tv.data.content.ChannelContent
import fr.ralrovik.tv.data.view.TitleSection
import fr.ralrovik.tv.ui.main.MainActivity
import app.util.TextCase
import javax.inject.Inject

class ChannelsFragment : BaseListFragment(), ChannelSelectListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var channelsAnalyticsLogger: ChannelLogger
    override fun isIndexBarVisible(): Boolean = false
    override fun isAdEnabled(): Boolean = true

    private lateinit var channelsListAdapter: ChannelsAdapter
    private lateinit var toolBarTextView: TextToolbar
    private val channelViewModel: ChannelViewModel by viewModels { viewModelFactory }

    /**
     * This span count of 3 must stay equal to the span ChannelSpanSizeLookup returns for titles.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager =
            GridLayoutManager(context, 3)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an attached activity nothing is set up, and lateinit fields such as
        // channelsListAdapter stay unset.
        if (activity != null) {
            channelsListAdapter = ChannelsAdapter(this)
            // Turning off motion event splitting stops two rows from taking touches at the same
            // time.
            recyclerView.setMotionEventSplittingEnabled(false)
            recyclerView.adapter = channelsListAdapter
            recyclerView.addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen.item_grid_offset))
            // The same dimension pads the list, and with clipToPadding off, rows scroll under that
            // padding.
            val padding = requireContext().resources.getDimensionPixelSize(R.dimen.item_grid_offset)
            recyclerView.setPadding(padding, padding, padding, padding)
            recyclerView.clipToPadding = false

            toolBarTextView = TextToolbar(requireContext(), null)
            val title = getString(R.string.title_tv_channels)
            toolBarTextView.setCentralText(title)
            toolBarTextView.setBackArrowVisible(false)

            toolbarContent.addView(toolBarTextView)
            noDataView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_refresh)
            // Tapping the empty or error message observes selectedChannels again to rebuild the
            // list.
            noDataView.setOnClickListener {
                observeChannelList()
            }
            channelViewModel.selectedChannels.observe(viewLifecycleOwner, Observer<List<ChannelContent>> { channelList ->
                loadBouquetSections(channelList)
            })
        }
    }

    private fun observeChannelList() {
        channelViewModel.selectedChannels.observe(viewLifecycleOwner, Observer<List<ChannelContent>> { channelList ->
            loadBouquetSections(channelList)
        })
    }

    private fun updateLayoutManager(positions: List<Int>) {
        // A fresh grid is built on each call; with no titles, every item keeps one span.
        recyclerView.layoutManager = if (!positions.isEmpty()) {
            val layoutManager = createLayoutManager() as GridLayoutManager
            layoutManager.spanSizeLookup = ChannelSpanSizeLookup(positions)
            layoutManager
        } else {
            createLayoutManager()
        }
    }

    private fun showChannels(data: List<DisplayableItem>, errorNetwork: Boolean) {
        // With no items the adapter is cleared, and errorNetwork picks which message noDataView
        // shows.
        if (data.isEmpty()) {
            channelsListAdapter.setItems(emptyList())
            if (errorNetwork) {
                val errorMessageText = getString(R.string.no_data_error)
                noDataView.visibility = View.VISIBLE
                noDataView.text = TextCase.capitalizeFirst(errorMessageText)
            } else {
                val noDataMessageText = getString(R.string.no_data)
                noDataView.visibility = View.VISIBLE
                noDataView.text = TextCase.capitalizeFirst(noDataMessageText)
            }
        } else {
            noDataView.visibility = View.GONE
            channelsListAdapter.items = data
            channelsListAdapter.notifyDataSetChanged()
        }
    }

    private fun loadBouquetSections(channels: List<ChannelContent>) {
        val finalList = ArrayList<DisplayableItem>()
        // The first lambda gets the bouquets on success; the second shows the network error.
        channelViewModel.loadBouquets( { bouquets: List<BouquetContent> ->
            channels.groupBy { it.bouquetId }
                    .map { (bouquetId, contents) ->
                        val bouquet = bouquets.find { it.id == bouquetId }
                        val section = when {
                            // Channels whose bouquetId matches no loaded bouquet are grouped under
                            // the added channels title.
                            bouquet == null -> TitleSection(requireContext().getString(R.string.added_channels), finalList.size)
                            bouquet.isBroadcaster ->
                                TitleSection(requireContext().getString(R.string.broadcaster_channels, bouquet.name), finalList.size)
                            else -> TitleSection(requireContext().getString(R.string.sources_channels, bouquet.name), finalList.size)
                        }
                        finalList.add(section)

                        // Within a section, channels are ordered by position, and by name when
                        // positions are equal.
                        val contentList = contents.sortedWith(compareBy(ChannelContent::position,
                                ChannelContent::name))

                        finalList.addAll(contentList)
                    }

            // Example: channels a and c in bouquet 1 and b in bouquet 2 give [title 1, a, c, title
            // 2, b], so positions is [0, 3]. Each title's position is finalList.size at the moment
            // it is made, which equals its own index.
            val positions = finalList.filterIsInstance<TitleSection>().map { it.position }
            updateLayoutManager(positions)
            showChannels(finalList, false)
        }, { showChannels(emptyList(), true) })
    }

    override fun onChannelSelected(content: ChannelContent) {
        (activity as MainActivity).showSportDetail(channelContent = content)
        // Only channels with a name are logged, and the logger must be a ChannelAnalytics or the
        // cast throws.
        content.name?.let { name ->
            (channelsAnalyticsLogger as ChannelAnalytics).openChannel(name)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
