package app.prefs.factory

import android.content.Context
import app.alarm.AlarmScheduler
import app.prefs.PreferenceStore

class AlarmSchedulerFactory {

    /**
     * Creates a new scheduler on every call; nothing is cached.
     */
    fun createAlarmScheduler(context: Context, preferenceUtil: PreferenceStore): AlarmScheduler {
        return AlarmScheduler(context, preferenceUtil)
    }
}
