package app.ui.undo

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import fr.ralrovik.tv.R
import fr.ralrovik.tv.ui.settings.myreminder.ReminderListAdapter
import app.reminder.adapter.ReminderToolbar
import app.reminder.adapter.SnackbarCallback
import app.reminder.adapter.UndoClickListener

/**
 * Removes the swiped reminder once the list is idle and offers to undo the removal
 *
 */
class UndoRemoveRunnable(
        @JvmField val owner: SettingsActionListener,
        @JvmField val holder: SettingsActionListener.SwipeAnimation,
        @JvmField val position: Int
) : Runnable {
    override fun run() {
        val recyclerView = owner.recyclerView
        // Drops the removal without retrying when the list is detached, the swipe was overridden,
        // or the holder lost its position.
        if (recyclerView == null || !recyclerView.isAttachedToWindow || holder.overridden || holder.viewHolder.adapterPosition == RecyclerView.NO_POSITION) {
            return
        }

        val itemAnimator = recyclerView.itemAnimator
        // A null animator counts as idle; a running one makes the task repost itself.
        if (itemAnimator == null || !itemAnimator.isRunning) {
            // Try again once every animation has ended
            if (owner.animations.any { !it.ended }) {
                recyclerView.post(this)
                return
            }

            val listenerRecyclerView = owner.callback
            val displayableItem = holder.viewHolder

            val adapter = (listenerRecyclerView as ReminderToolbar)
                .reminderFragment
                .recyclerView
                .adapter as ReminderListAdapter

            val adapterPosition = displayableItem.adapterPosition
            val item = listenerRecyclerView
                .reminderFragment
                .loadedItems[adapterPosition]

            val reminderFragment = listenerRecyclerView.reminderFragment

            val adapter1 = reminderFragment.listView().adapter as ReminderListAdapter

            (Snackbar.make(reminderFragment.listView(), R.string.snack_bar_reminder_deleted, Snackbar.LENGTH_LONG))
                .setActionTextColor(ContextCompat.getColor(fr.ralrovik.tv.R(), R.color.colorSelectedLiveSection))
                .setAction(R.string.snack_bar_undo, UndoClickListener(reminderFragment, adapter1))
                .addCallback(SnackbarCallback(reminderFragment, item))
                .show()

            // The item and its index are read before removeAt, so both still refer to the swiped
            // reminder.
            adapter.delegates = listenerRecyclerView.reminderFragment.loadedItems[adapterPosition]
            adapter.count = adapterPosition

            listenerRecyclerView.reminderFragment.loadedItems.removeAt(adapterPosition)
            // Notifying after the list change keeps adapter and data sizes consistent.
            adapter.notifyItemRemoved(adapterPosition)
        } else {
            // Retries after queued messages until the item animator stops running.
            recyclerView.post(this)
        }
    }
}
