/*
 * Shows the user's reminders as a vertical list with swipe-to-delete. onViewCreated builds the
 * toolbar, the adapter, the spacing and the swipe handler, then starts observing the view model's
 * reminders. Each accepted emission regroups the reminders into loadedItems and pushes them to the
 * ReminderAdapter. ReminderSwipeCallback, SnackbarCallback and UndoClickListener read and change
 * loadedItems, autoUpdate and broadcastViewModel, which is why those members are internal.
 */
package app.reminder.adapter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.delegate.DisplayableItem
import app.adapter.holder.BaseListFragment
import app.extensions.navigateBack
import app.bouquet.BroadcastViewModel
import app.broadcast.list.BroadcastSelectListener
import app.ui.decor.SpacingItemDecoration
import app.ui.toolbar.TextToolbar
import fr.ralrovik.tv.R
import fr.ralrovik.tv.data.content.BroadcastContent
import fr.ralrovik.tv.ui.main.MainActivity
import javax.inject.Inject

class MyRemindersFragment : BaseListFragment(), BroadcastSelectListener {

    override fun isAdEnabled() = true
    override fun isIndexBarVisible() = false
    override fun createLayoutManager() = LinearLayoutManager(requireContext())

    companion object Factory {
        fun newInstance() = MyRemindersFragment()
    }

    /**
     * Rows currently shown, in adapter order; rebuilt on each accepted emission and edited in
     * place by swipe and undo.
     */
    internal lateinit var loadedItems: MutableList<DisplayableItem>
    /**
     * While false, reminder emissions are ignored; SnackbarCallback sets it false when a snackbar
     * is dismissed by a following one, and true on any other dismissal.
     */
    internal var autoUpdate = true

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var utilsHolder: UtilsHolder
    private lateinit var toolbar: TextToolbar
    /**
     * Scoped to this fragment and built by the injected factory, so viewModelFactory must be
     * injected before first access.
     */
    internal val broadcastViewModel by viewModels<BroadcastViewModel>({ this }, { viewModelFactory })

    /**
     * Bound to the view lifecycle, so updates stop when the view is destroyed; SnackbarCallback
     * calls it again after an undo to re-render from current data.
     */
    internal fun subscribeToReminders() = broadcastViewModel.reminders.observe(viewLifecycleOwner) { reminders ->
        if (autoUpdate) {
            val filtered = broadcastViewModel.filterRecent(reminders)
            // Renders only when filterRecent keeps every reminder; for example, 5 reminders
            // filtered down to 4 leave this emission unrendered.
            if (filtered.size == reminders.size) {
                loadedItems = broadcastViewModel.groupByState(requireContext(), filtered.toMutableList()).toMutableList()
                val adapter = recyclerView.adapter as ReminderAdapter
                if (loadedItems.isEmpty()) adapter.setItems(emptyList()) else adapter.items = loadedItems

                if (loadedItems.isEmpty()) {
                    noDataView.visibility = View.VISIBLE
                    noDataView.text = getString(R.string.no_reminder)
                } else if (loadedItems.isNotEmpty()) noDataView.visibility = View.GONE

                // Full refresh, because the whole list is replaced rather than diffed.
                recyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All setup is skipped if the fragment has no activity.
        activity?.let {

            /* Toolbar Setup */
            toolbar = TextToolbar(requireContext())
            toolbar.setCentralText(getString(R.string.my_reminders))
            toolbar.setBackArrowVisible(true)
            toolbar.setOnNavigationIconClick { parentFragmentManager.navigateBack() }
            toolbarContent.addView(toolbar)

            /* Setup data and render it */
            recyclerView.adapter = ReminderAdapter(this, utilsHolder.utils)

            recyclerView.addItemDecoration(SpacingItemDecoration(requireContext(), R.dimen.item_reminder_offset))
            val padding = requireContext().resources.getDimensionPixelSize(R.dimen.item_grid_offset)
            recyclerView.setPadding(padding, padding, padding, padding)
            // With clipping off, rows scroll through the padding instead of being cut at its edge.
            recyclerView.clipToPadding = false

            /* Swipe action */
            val swipeDeleteCallback = ReminderSwipeCallback(this, requireContext())
            val itemTouchHelper = ItemTouchHelper(swipeDeleteCallback)
            itemTouchHelper.attachToRecyclerView(recyclerView)

            // Subscribed last so that the first emission finds the ReminderAdapter that the
            // observer casts to already set.
            subscribeToReminders()
        }
    }


    /**
     * Assumes the host is MainActivity; any other host makes the cast throw.
     */
    override fun onBroadcastSelected(broadcastContent: BroadcastContent) = (activity as MainActivity).showBroadcastDetail(broadcastContent)
    override fun onDestroyView() = super.onDestroyView()
}
