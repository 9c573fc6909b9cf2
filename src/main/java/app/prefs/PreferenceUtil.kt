package app.prefs

/**
 * The detail screen's name for the preference store.
 */
typealias PreferenceUtil = PreferenceStore
