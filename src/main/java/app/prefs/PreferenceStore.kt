package app.prefs

/**
 * Has no members; PreferenceManager implements it.
 */
interface PreferenceStore {

}
