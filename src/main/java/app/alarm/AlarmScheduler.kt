package app.alarm

import android.content.Context
import app.prefs.PreferenceStore

/**
 * Keeps the context and util for the detail screen, which schedules reminder alarms with them.
 */
class AlarmScheduler(val context: Context, val preferenceUtil: PreferenceStore)
