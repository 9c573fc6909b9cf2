/*
 * Handles a swipe on a reminder row. It records the row in the adapter for undo, removes it from
 * the fragment's list and shows a snackbar. The snackbar's action restores the row, and its
 * dismissal decides whether the reminder is really deleted. Deletion is left to SnackbarCallback,
 * so a swiped reminder stays stored until the snackbar goes.
 */
package app.reminder.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import app.ui.SwipeDeleteCallback
import fr.ralrovik.tv.R

class ReminderSwipeCallback(private val reminderFragment: MyRemindersFragment, context: Context) : SwipeDeleteCallback(context) {

    /**
     * Removes the swiped reminder and offers to undo the removal
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val adapter = reminderFragment
            .recyclerView
            .adapter as ReminderAdapter

        // loadedItems is indexed by this adapter position, so it must stay in the same order as
        // the adapter's rows.
        val adapterPosition = viewHolder.adapterPosition
        val item = reminderFragment
            .loadedItems[adapterPosition]

        (Snackbar.make(reminderFragment.recyclerView, R.string.snack_bar_reminder_deleted, Snackbar.LENGTH_LONG))
            .setActionTextColor(ContextCompat.getColor(reminderFragment.requireContext(), R.color.colorSelectedLiveSection))
            .setAction(R.string.snack_bar_undo, UndoClickListener(reminderFragment, adapter))
            .addCallback(SnackbarCallback(reminderFragment, item))
            .show()

        // Saved before removeAt so that UndoClickListener can put it back at the same index.
        adapter.removedItem = reminderFragment.loadedItems[adapterPosition]
        adapter.removedPosition = adapterPosition

        reminderFragment.loadedItems.removeAt(adapterPosition)
        adapter.notifyItemRemoved(adapterPosition)
    }
}
