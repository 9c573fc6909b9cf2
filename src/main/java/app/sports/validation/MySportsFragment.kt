/*
 * Shows the user's sports as a three-column grid, with a select-all bar placed between the toolbar
 * and the list, and keeps each sport's isFavorite flag, the grid and the checkbox in step. Sports
 * arrive through a one-shot observation of the view model's sportsResult, which the empty view's
 * refresh listener repeats. A tapped cell reaches onSportSelected, while the checkbox's
 * onCheckedChanged rewrites every sport and saves them together.
 */
package app.sports.validation

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.holder.BaseListFragment
import app.sports.list.SportSelectionListener
import app.ui.decor.SpacingItemDecoration
import app.ui.toolbar.TextToolbar
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.content.SportContent
import app.bouquet.SportViewModel
import javax.inject.Inject

class MySportsFragment : BaseListFragment(), SportSelectionListener,
    CompoundButton.OnCheckedChangeListener {

    companion object {
        fun newInstance(): MySportsFragment {
            return MySportsFragment()
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var utilsHolder: SportsUtilsHolder

    /**
     * Created lazily through the injected factory, so viewModelFactory must be injected before the
     * first access in onViewCreated.
     */
    private val sportViewModel: SportViewModel by viewModels { viewModelFactory }

    fun viewModelOf() = sportViewModel

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(requireContext(), 3)
    }

    override fun isAdEnabled() = true

    override fun isIndexBarVisible() = false

    private lateinit var toolbar: TextToolbar
    private lateinit var constraintSelectAll: ConstraintLayout
    private lateinit var textSelectAll: TextView
    lateinit var checkBoxSelectAll: CheckBox
    internal var sports: List<SportContent> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inflated against the root for its layout params but not attached yet; the root must be a
        // ConstraintLayout or the cast throws.
        constraintSelectAll = layoutInflater.inflate(
            R.layout.select_all,
            view as ConstraintLayout, false
        ) as ConstraintLayout
        textSelectAll = constraintSelectAll.findViewById(R.id.select_all_tv)
        checkBoxSelectAll = constraintSelectAll.findViewById(R.id.select_all_cb)

        toolbar = TextToolbar(requireContext(), null)
        toolbar.apply {
            setCentralText(getString(R.string.my_sports))
            setBackArrowVisible(true)
            setOnNavigationIconClick(
                OneSportRequiredAction(this@MySportsFragment)
            )
        }
        toolbarContent.addView(toolbar)

        val offset =
            requireContext().resources.getDimensionPixelSize(R.dimen.item_grid_offset)
        recyclerView.adapter = MySportsListAdapter(this, utilsHolder.utils)
        recyclerView.addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen.item_grid_offset))
        recyclerView.setPadding(offset, offset, offset, offset)
        recyclerView.clipToPadding = false
        val constraintLayout = this.view as ConstraintLayout
        val set = ConstraintSet()
        constraintLayout.addView(constraintSelectAll)
        // Cloned only after the bar is added, so the set already has an entry for it before the
        // connections are made.
        set.clone(constraintLayout)
        // Place the select-all bar between the toolbar and the list
        set.connect(constraintSelectAll.id, ConstraintSet.TOP, toolbarContent.id, ConstraintSet.BOTTOM)
        set.connect(constraintSelectAll.id, ConstraintSet.BOTTOM, recyclerView.id, ConstraintSet.TOP)
        set.connect(recyclerView.id, ConstraintSet.TOP, constraintSelectAll.id, ConstraintSet.BOTTOM)
        set.applyTo(constraintLayout)
        constraintLayout.setConstraintSet(null)
        textSelectAll.setOnClickListener(SelectAllClickListener(this))
        checkBoxSelectAll.setOnCheckedChangeListener(this)

        noDataView.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, 0, R.drawable.ic_refresh
        )
        noDataView.setOnClickListener(
            RefreshClickListener(this)
        )
        viewModelOf().loadSports()
        observeSports()
    }

    /**
     * True when every sport is a favorite; for an empty list both counts are 0, so it is also
     * true.
     */
    private fun isAllSelected() =
        sports.filter { it.isFavorite }.size == sports.size

    fun observeSports() {
        // Takes only the first value because the observer removes itself, so each load needs a
        // fresh call, as RefreshClickListener makes.
        viewModelOf().sportsResult.observe(this, Observer {
            sports = it
            val adapter = recyclerView.adapter as MySportsListAdapter
            when {
                it.isEmpty() -> adapter.setItems(emptyList())
                else -> adapter.items = it
            }
            refreshAdapter()
            // Synced silently so that showing the loaded state does not rewrite and save every
            // sport.
            updateSelectAllFor(isAllSelected(), false)
            viewModelOf().sportsResult.removeObservers(this)
        })
    }

    private fun refreshAdapter() {
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Runs only when the box changes with its listener attached: sets every sport to the new
     * state, redraws and saves the whole list at once.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        sports.forEach { it.isFavorite = isChecked }
        recyclerView.adapter?.notifyDataSetChanged()
        viewModelOf().updateSports(sports, null, null)
    }

    /**
     * With updateCheckBox true the listener stays on, so a real change reaches onCheckedChanged
     * and applies to all sports; with false it is detached around the write, so only the box
     * changes.
     */
    fun updateSelectAllFor(isChecked: Boolean, updateCheckBox: Boolean) {
        if (updateCheckBox) {
            checkBoxSelectAll.isChecked = isChecked
        } else {
            checkBoxSelectAll.setOnCheckedChangeListener(null)
            checkBoxSelectAll.isChecked = isChecked
            checkBoxSelectAll.setOnCheckedChangeListener(this)
        }
    }

    /**
     * The holder has already flipped isFavorite; this saves that one sport and then silently
     * re-syncs the box, e.g. unticking one of five favorites leaves 4 of 5, so it clears.
     */
    override fun onSportSelected(sportContent: SportContent) {
        viewModelOf().updateSport(sportContent, {}, {})
        updateSelectAllFor(isAllSelected(), false)
    }
}
