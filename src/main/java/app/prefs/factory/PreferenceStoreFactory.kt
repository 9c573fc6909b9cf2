package app.prefs.factory

import android.content.Context
import app.data.local.preferences.PreferenceUtil
import app.prefs.PreferenceStore

class PreferenceStoreFactory {

    /**
     * Creates a new store on every call; nothing is cached.
     */
    fun createStore(context: Context, preferenceUtil: PreferenceUtil): PreferenceStore {
        return PreferenceStore(context, preferenceUtil)
    }
}
