/*
 * Provides app-wide helpers as singletons: date and time formatting, a consent manager, and a
 * SwitchTvShow flag read from preferences. The time formatter and the consent manager both report
 * errors through the injected ExceptionLogger.
 */
package app.di.module

import android.content.Context
import app.log.ExceptionLogger
import app.prefs.PreferenceStore
import app.util.ConsentManager
import app.util.DateHelper
import app.util.TimeFormatter
import dagger.Module
import dagger.Provides
import fr.ralrovik.tv.data.view.SwitchTvShow
import javax.inject.Singleton

@Module
class PresenterModule {

    @Provides
    @Singleton
    fun provideDateHelper(): DateHelper {
        // Every DateHelper injection receives this one default instance.
        return DateHelper.DefaultDateHelper()
    }

    @Provides
    @Singleton
    fun provideTimeFormatter(exceptionLogger: ExceptionLogger): TimeFormatter {
        // The formatter is given the logger so that it can report errors.
        return TimeFormatter.DefaultTimeFormatter(exceptionLogger)
    }

    /**
     * Reads display_tv_show once, defaulting to true. As a singleton, it misses later changes
     * until the process restarts.
     */
    @Provides
    @Singleton
    fun provideSwitchTvShow(context: Context, preferenceUtil: PreferenceStore): SwitchTvShow {
        return SwitchTvShow(preferenceUtil.getBoolean(context, "display_tv_show", true))
    }

    @Provides
    @Singleton
    fun provideConsentManager(exceptionLogger: ExceptionLogger): ConsentManager {
        return ConsentManager(exceptionLogger)
    }

}
