package app.reminder.adapter

import android.content.Context
import app.ui.SwipeDeleteCallback

/**
 * Swipe-to-delete callback attached to the list's ItemTouchHelper.
 */
class ReminderToolbar(private val reminderFragment: MyRemindersFragment, context: Context) : SwipeDeleteCallback(context)
