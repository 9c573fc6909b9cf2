/*
 * Shows enabled channels in a three-column grid, sorted by name and split under A–Z headers
 * followed by a final "#" header for everything else. Channels come from the view model's
 * visibleChannels. The fragment takes one emission, filters it, groups it, installs a grid layout
 * whose headers span the full row, and hands the result to a ChannelSectionAdapter. Tapping a
 * channel toggles it as a favorite through the view model. Tapping the no-data view loads the list
 * once more.
 */
package app.settings.channels

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.delegate.DisplayableItem
import app.adapter.holder.BaseListFragment
import app.bouquet.ChannelViewModel
import app.channels.list.ChannelSelectListener
import app.ui.decor.SpacingItemDecoration
import app.ui.toolbar.TextToolbar
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.content.ChannelContent
import fr.ralrovik.tv.data.view.TitleSection
import java.util.Locale
import javax.inject.Inject

class ChannelsFragment : BaseListFragment(), ChannelSelectListener {

    companion object {
        fun newInstance(): ChannelsFragment {
            return ChannelsFragment()
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val channelViewModel: ChannelViewModel by viewModels { viewModelFactory }
    private lateinit var channelsListAdapter: ChannelSectionAdapter
    private lateinit var toolbar: TextToolbar
    override fun isAdEnabled(): Boolean {
        return true
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // The column count 3 matches the span that HeaderSpanSizeLookup gives to headers, so each
        // header fills a whole row.
        return GridLayoutManager(context, 3)
    }

    override fun isIndexBarVisible(): Boolean {
        return true
    }

    private fun filterChannels(channelsList: List<ChannelContent>): List<ChannelContent> {
        return channelsList.filterEnabledChannels()
    }

    /**
     * Example: names "bbc", "Arte" and "2M" sort as "2M", "ARTE", "BBC" and give [A header at 0,
     * Arte, B header at 2, bbc, # header at 4, 2M].
     */
    private fun groupChannels(channelList: List<ChannelContent>): List<DisplayableItem> {
        val groupedList: MutableList<DisplayableItem> = ArrayList()
        val sortedList = channelList.sortedWith { o1, o2 ->
            // Compared in upper case, like the section keys below, so "beIN" sorts under B.
            compareValues(
                o1.name?.uppercase(Locale.getDefault()),
                o2.name?.uppercase(Locale.getDefault())
            )
        }
        // groupBy keeps the order in which keys are first seen, so the groups come out in sorted
        // order; a null name gives a null key.
        val groups =
            sortedList.groupBy<ChannelContent, Char?> { it.name?.uppercase(Locale.getDefault())?.get(0) }
        val nonAlphaChannels = mutableListOf<ChannelContent>()
        for ((key, value) in groups) {
            // Digits, symbols, letters outside A–Z such as accented capitals, and null names all
            // go to the trailing "#" group.
            if (key != null && key in 'A'..'Z') {
                // The position is the header's own index in the final list, read before the header
                // is added.
                groupedList.add(TitleSection(key.toString(), groupedList.size))
                groupedList.addAll(value)
            } else {
                nonAlphaChannels.addAll(value)
            }
        }

        // The "#" header is added even when no channel falls into it.
        groupedList.add(TitleSection("#", groupedList.size))

        groupedList.addAll(nonAlphaChannels)

        val headerPositions = groupedList.filterIsInstance<TitleSection>().map {
            it.position
        }

        // Puts a new layout manager on the RecyclerView for each grouping, so the span lookup
        // matches the current header positions.
        val layoutManager = createLayoutManager()
        if (headerPositions.isNotEmpty()) {
            (layoutManager as GridLayoutManager).spanSizeLookup = HeaderSpanSizeLookup(headerPositions)
        }
        recyclerView.layoutManager = layoutManager

        return groupedList
    }

    private fun updateChannels(channels: List<DisplayableItem>) {
        if (channels.isEmpty()) {
            channelsListAdapter.setItems(emptyList())
        } else {
            channelsListAdapter.items = channels
        }

        channelsListAdapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All setup runs only while the fragment has an activity; without one, the toolbar,
        // adapter and observer are never created.
        activity?.let {
            toolbar = TextToolbar(requireContext())
            toolbar.setCentralText(getString(R.string.all_channels))
            toolbar.setBackArrowVisible(true)
            toolbar.setOnNavigationIconClick {
                activity?.onBackPressed()
            }

            toolbarContent.addView(toolbar)


            channelsListAdapter = ChannelSectionAdapter(this)

            recyclerView.adapter = channelsListAdapter
            recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    requireContext(),
                    R.dimen.item_grid_offset
                )
            )
            // setPadding takes raw pixels, so the right padding is 50 px at any screen density.
            recyclerView.setPadding(0, 0, 50, 0)
            recyclerView.setIndexBarVisibility(true)
            recyclerView.setIndexBarHighLightTextVisibility(true)
            recyclerView.setIndexBarTextColor(R.color.colorIndexBarText)
            recyclerView.setIndexBarColor(R.color.colorIndexBarBackground)
            recyclerView.setIndexbarHighLightTextColor(R.color.colorPrimaryLight)
            recyclerView.setIndexbarMargin(0f)
            recyclerView.setIndexTextSize(12)
            recyclerView.setIndexBarTransparentValue(1.0f)
            recyclerView.setIndexBarCornerRadius(0)
            recyclerView.setPreviewPadding(0)

            noDataView.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, 0, R.drawable.ic_refresh
            )

            noDataView.setOnClickListener {
                refreshChannels()
            }
            noDataView.visibility = View.GONE

            channelViewModel.visibleChannels.observe(this,
                Observer<List<ChannelContent>> { t ->
                    updateChannels(groupChannels(filterChannels(t)))
                    // Only the first emission is used; later changes are loaded on refresh
                    channelViewModel.visibleChannels.removeObservers(this)
                })
        }
    }

    /**
     * The row has already flipped its own check mark; this only asks the view model to toggle the
     * favorite.
     */
    override fun onChannelSelected(channel: ChannelContent) {
        channelViewModel.toggleFavorite(channel)
    }

    private fun List<ChannelContent>.filterEnabledChannels(): List<ChannelContent> {
        // A null position counts as 0, so only channels whose position is null or 0 are kept.
        return filter { (it.position ?: 0) == 0 }
    }

    /**
     * Observes visibleChannels again and detaches after the first value, so each tap on the
     * no-data view rebuilds the list once from the current data.
     */
    private fun refreshChannels() {
        channelViewModel.visibleChannels.observe(this,
            Observer<List<ChannelContent>> { t ->
                updateChannels(groupChannels(filterChannels(t)))
                channelViewModel.visibleChannels.removeObservers(this)
            })
    }

    override fun onDestroyView() {
        super.onDestroyView();
    }
}
