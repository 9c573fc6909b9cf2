/*
 * Takes a throwable; PreferenceManager passes failed preference reads to it.
 */
package app.log

interface ExceptionLogger {
    fun logException(throwable: Throwable)
}
