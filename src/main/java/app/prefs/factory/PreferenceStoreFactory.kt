package app.prefs.factory

import android.content.Context
import app.alarm.AlarmScheduler
import app.prefs.PreferenceStore

class PreferenceStoreFactory {

    /**
     * Creates a new store on every call; nothing is cached.
     */
    fun createStore(context: Context, preferenceUtil: PreferenceStore): AlarmScheduler {
        return AlarmScheduler(context, preferenceUtil)
    }
}
