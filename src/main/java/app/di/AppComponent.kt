/*
 * Defines the app-wide singleton Dagger graph from the network, database, remote config,
 * repository and presenter modules, plus Android injection support. The builder must receive the
 * TvApplication before build, and the modules then use it as a bound dependency.
 */
package app.di

import app.core.di.CoreComponent
import app.di.module.ApplicationModule
import app.di.module.DatabaseModule
import app.di.module.NetworkModule
import app.di.module.PresenterModule
import app.di.module.RemoteConfigModule
import app.di.module.RepositoryModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import fr.ralrovik.tv.TvApplication
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        ApplicationModule::class,
        PresenterModule::class,
        DatabaseModule::class,
        RemoteConfigModule::class,
        NetworkModule::class,
        RepositoryModule::class,
        AndroidSupportInjectionModule::class
    ]
)
interface AppComponent : CoreComponent, AndroidInjector<TvApplication> {
    @Component.Builder
    interface Builder {
        /**
         * Binds the given application into the graph so providers such as provideContext and
         * provideDatabase can take TvApplication as a parameter. Dagger's build throws if it was
         * never set.
         */
        @BindsInstance
        fun tvApplication(application: TvApplication): Builder
        fun build(): AppComponent
    }
}
