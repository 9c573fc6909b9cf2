/*
 * Builds new service objects on each call; the preference store gets its own new exception logger.
 */
package app.network.di

import app.log.CrashlyticsLogger
import app.log.ExceptionLogger
import app.prefs.PreferenceManager
import app.prefs.PreferenceStore

class ServiceProviders {
    fun provideExceptionLogger(): ExceptionLogger = CrashlyticsLogger()
    fun providePreferenceStore(): PreferenceStore = PreferenceManager().apply { exceptionLogger = provideExceptionLogger() }
}
