/*
 * Puts the row saved by the latest swipe back at its old index when the snackbar's undo action is
 * pressed.
 */
package app.reminder.adapter

import android.view.View

class UndoClickListener(private val fragment: MyRemindersFragment, private val adapter: ReminderAdapter) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.removedItem?.let { fragment.loadedItems.add(adapter.removedPosition, it) }
        adapter.notifyItemInserted(adapter.removedPosition)
    }
}
