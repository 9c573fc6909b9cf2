/*
 * Acts when the snackbar for one swiped reminder goes away. Pressing undo re-subscribes so the
 * list re-renders from the view model. Any other dismissal cancels the reminder's alarm and
 * removes it through broadcastViewModel. Items that are not BroadcastContent only update
 * autoUpdate.
 */
package app.reminder.adapter

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.material.snackbar.Snackbar
import app.adapter.delegate.DisplayableItem
import fr.ralrovik.notification.AlarmReceiver
import fr.ralrovik.tv.data.content.BroadcastContent

class SnackbarCallback(private val fragment: MyRemindersFragment, private val item: DisplayableItem) :
    Snackbar.Callback() {

    override fun onDismissed(transientBottomBar: Snackbar, evt: Int) {
        // A consecutive dismissal means a later swipe has already shown a new snackbar, so
        // emissions stay paused until that one ends.
        fragment.autoUpdate = evt != DISMISS_EVENT_CONSECUTIVE
        if (item is BroadcastContent) {
            when (evt) {
                DISMISS_EVENT_ACTION -> fragment.subscribeToReminders()
                DISMISS_EVENT_SWIPE,
                DISMISS_EVENT_MANUAL,
                DISMISS_EVENT_CONSECUTIVE,
                DISMISS_EVENT_TIMEOUT -> {
                    // The reminder's alarm was set with its notification id as request code (see
                    // BroadcastDetailFragment), so it is cancelled before the id is cleared.
                    val context = transientBottomBar.context
                    val intent = Intent(context, AlarmReceiver::class.java)
                    // A null notificationId falls back to request code 0, and the same receiver
                    // intent is rebuilt so the PendingIntent matches the one to cancel.
                    val pendingIntent = PendingIntent.getBroadcast(context, item.notificationId ?: 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                    (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntent)
                    item.notificationId = 0
                    fragment.broadcastViewModel.removeReminder(item)
                }
            }
        }
    }
}
