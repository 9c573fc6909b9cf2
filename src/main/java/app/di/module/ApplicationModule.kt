/*
 * Supplies the application Context to the graph, taken from the bound TvApplication.
 */
package app.di.module

import android.content.Context
import dagger.Module
import dagger.Provides
import fr.ralrovik.tv.TvApplication

@Module
class ApplicationModule {

    @Provides
    fun provideContext(application: TvApplication): Context = application.applicationContext
}
