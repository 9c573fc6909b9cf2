/*
 * Turns an incoming alarm broadcast into a posted notification. onReceive unwraps a
 * NotificationReminder from a bundle extra and, on Android O and later, makes sure the
 * notification channel exists. It then builds a notification whose tap launches an activity for
 * BROADCAST_NOTIFICATION_RECEIVED, carrying the reminder's broadcastId. The reminder's
 * notificationId serves as both the PendingIntent request code and the posted notification id.
 */
package fr.ralrovik.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

class AlarmReceiver : BroadcastReceiver() {

    companion object {
        const val NOTIFICATION_CHANNEL = "notification_channel"
        const val BROADCAST_NOTIFICATION_RECEIVED = "fr.ralrovik.tv.notification.received"
        const val BUNDLE_EXTRA = "bundle_extra"
        const val REMINDER_EXTRA = "reminder_extra"
        const val NOTIFICATION_ID_EXTRA = "notification_id_extra"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The reminder travels inside a nested bundle under BUNDLE_EXTRA; if the bundle or the
        // reminder is missing, the call ends without posting anything.
        val bundle = intent.getBundleExtra(BUNDLE_EXTRA)
        if (bundle != null) {
            val reminder: NotificationReminder? = bundle.getParcelable(REMINDER_EXTRA)
            if (reminder != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Creating a channel whose id already exists does not add a second one; the
                    // system keeps the existing channel and only refreshes details such as its
                    // description.
                    val channel = NotificationChannel(NOTIFICATION_CHANNEL, NOTIFICATION_CHANNEL, NotificationManager.IMPORTANCE_DEFAULT)
                    channel.description = reminder.message
                    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.createNotificationChannel(channel)
                }

                val intentReceiver = Intent(BROADCAST_NOTIFICATION_RECEIVED)
                intentReceiver.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intentReceiver.putExtra(NOTIFICATION_ID_EXTRA, reminder.broadcastId)
                // FLAG_UPDATE_CURRENT with the same request code reuses the pending intent of an
                // earlier reminder that had the same notificationId and replaces its extras.
                val pendingIntentReceiver =
                    PendingIntent.getActivity(context, reminder.notificationId, intentReceiver, PendingIntent.FLAG_UPDATE_CURRENT)

                val notificationBuilder: NotificationCompat.Builder =
                    NotificationCompat.Builder(context, NOTIFICATION_CHANNEL)
                notificationBuilder.setSmallIcon(reminder.smallIcon)
                notificationBuilder.setContentTitle(reminder.title)
                        .setContentText(reminder.message)
                        .setDefaults(0)
                        .setContentIntent(pendingIntentReceiver)
                        .setAutoCancel(true)

                val notificationCompat = NotificationManagerCompat.from(context)
                // Posting under an id that is already shown replaces that notification instead of
                // adding another.
                notificationCompat.notify(reminder.notificationId, notificationBuilder.build())

            }
        }
    }

}
