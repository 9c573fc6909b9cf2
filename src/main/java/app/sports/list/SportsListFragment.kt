package app.sports.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.delegate.DisplayableItem
import app.adapter.holder.BaseListFragment
import app.analytics.sport.SportLogger
import app.bouquet.SportViewModel
import app.ui.decor.SpacingItemDecoration
import app.ui.toolbar.TextToolbar
import app.util.TextCase
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.content.SportContent
import fr.ralrovik.tv.data.view.TitleSection
import fr.ralrovik.tv.ui.main.MainActivity
import javax.inject.Inject

class SportsListFragment : BaseListFragment(), SportSelectionListener {

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory

	@Inject
	lateinit var sportsAnalyticsLogger: SportLogger

	@Inject
	lateinit var utilsHolder: SportsUtilsHolder

	val sportViewModel: SportViewModel by viewModels{
		viewModelFactory
	}

	private lateinit var sportsListAdapter: SportsListAdapter

	private lateinit var toolBarTextView: TextToolbar // The text toolbarTextView

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		activity?.let {

			sportsListAdapter = SportsListAdapter(this, utilsHolder.utils)
			recyclerView.adapter = sportsListAdapter
			// With splitting disabled, touches go to one child at a time, so two rows cannot be
			// tapped at once by different fingers.
			recyclerView.setMotionEventSplittingEnabled(false)
			val spacing = resources.getDimensionPixelSize(R.dimen.item_grid_offset)
			recyclerView.addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen.item_grid_offset))
			// Padding equals the item spacing on every side. With clipToPadding off, rows scroll
			// through the padding area.
			recyclerView.setPadding(spacing, spacing, spacing, spacing)
			recyclerView.clipToPadding = false

			// Tool bar
			toolBarTextView = TextToolbar(requireContext(), null)
			// Set the text
			val text = getString(R.string.title_sports)
			toolBarTextView.setCentralText(text)
			// No left icon
			toolBarTextView.setBackArrowVisible(false)
			toolbarContent.addView(toolBarTextView)
			noDataView.setCompoundDrawablesWithIntrinsicBounds(
				0, 0, 0,
				R.drawable.ic_refresh
			)
			noDataView.setOnClickListener(RefreshClickListener(this))

			observeSports()

		}
	}

	/**
	 * Create the grid layout manager with three columns.
	 * @return A GridLayoutManager
	 */
		override fun createLayoutManager(): RecyclerView.LayoutManager {
		// The column count 3 must match the full span returned by GridSpanSizeLookup.
		return GridLayoutManager(context, 3)
	}
	/**
	 * Update the sports list, or show the no data view when it is empty.
	 */
	fun updateSports(sortedList: List<DisplayableItem>) {
		when {
			sortedList.none { it is SportContent } -> {
				sportsListAdapter.setItems(emptyList())
				noDataView.visibility = View.VISIBLE
				noDataView.text =
					TextCase.capitalizeFirst(getString(R.string.no_data_error))
			}
			else -> {
				noDataView.visibility = View.GONE
				sportsListAdapter.items = sortedList
				sportsListAdapter.notifyDataSetChanged()
			}
		}
	}

	fun observeSports() {

		// Loading is requested before observing. LiveData still delivers its latest value to an
		// observer that is added later.
		sportViewModel.loadSports()

		sportViewModel.sportsResult.observe(this) { sportItems ->
			val finalItems = buildSections(sportItems)
			updateSports(finalItems)
			refreshAdapter()
		}
	}

	fun refreshAdapter() {
		// Notifier l'adaptateur que les données ont changé
		sportsListAdapter.notifyDataSetChanged()
	}

	// Fonction pour ajouter les titres de section "Mes sports" et "Autres"
	private fun buildSections(sportItems: List<SportContent>): List<DisplayableItem> {
		val items = mutableListOf<DisplayableItem>()
		// Key true holds favorites and key false the rest. A missing key means that group is
		// empty, so the lookup returns null.
		val groupList = sportItems.groupBy { sport ->
			sport.isFavorite
		}
		val favoriteSports = groupList[true]
		val otherSports = groupList[false]
		// Ajouter "Mes sports", only when favorites exist
		if (favoriteSports != null) {
			items.add(TitleSection(getString(R.string.my_sports), items.size))
		}
		favoriteSports?.let {
			items.addAll(it) // Ajouter les sports préférés
		}
		// Ajouter "Autres"
		otherSports?.let {
			// The second title is added only when favorites exist. Example: 2 favorites and 4
			// others give a title at 0, favorites at 1-2, a title at 3, and others at 4-7.
			if (favoriteSports != null) {
				items.add(TitleSection(getString(R.string.others), items.size))
			}
			items.addAll(it) // Ajouter les autres sports
		}

		// Obtenir les positions des éléments "TitleSection"
		// Filtrer les positions des éléments de type TitleSection
		val fullSpanPositions: List<Int> = run {
			// Each TitleSection received items.size when it was added, which equals its index in
			// the final list.
			val titleSections = items.filterIsInstance<TitleSection>()

			titleSections.map {
				it.position
			}
		}

		// A fresh layout manager is set on every emission so the span lookup matches the new title
		// positions.
		recyclerView.layoutManager = if (fullSpanPositions.isNotEmpty()) {
			(createLayoutManager() as GridLayoutManager).apply {
				spanSizeLookup = GridSpanSizeLookup(fullSpanPositions)
			}
		} else {
			createLayoutManager()
		}
		return items
	}

	/**
	 * onDestroyView is called when the view is destroyed.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun isAdEnabled(): Boolean {
		return true
	}

	override fun isIndexBarVisible(): Boolean {
		return false
	}


	/**
	 * On sport selected: shows its detail and logs the opening.
	 *
	 * @param sportContent The selected sport.
	 */
	override fun onSportSelected(sportContent: SportContent) {

		(activity as MainActivity).showSportDetail(sportContent)
		//Analytics
		sportContent.name?.let { sportsAnalyticsLogger.logSportOpened(it) }
	}

	companion object {
		/**
		 * New instance
		 * @return A new instance of SportsListFragment.
		 */
		fun newInstance(): SportsListFragment {
			return SportsListFragment()
		}
	}

}
