package app.prefs

import android.content.Context
import app.data.local.preferences.PreferenceUtil

/**
 * Keeps the context and util as private constructor parameters only.
 */
class PreferenceStore(private val context: Context, private val preferenceUtil: PreferenceUtil)
