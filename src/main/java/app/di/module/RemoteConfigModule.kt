/*
 * Supplies the shared Firebase Remote Config instance, loaded with in-app defaults from an XML
 * resource and with default settings.
 */
package app.di.module

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.Module
import dagger.Provides
import fr.ralrovik.tv.R
import javax.inject.Singleton

@Module
class RemoteConfigModule {

    @Provides
    @Singleton
    fun provideRemoteConfigSettings(): FirebaseRemoteConfigSettings {
        return FirebaseRemoteConfigSettings.Builder().build()
    }

    @Provides
    @Singleton
    fun provideRemoteConfig(settings: FirebaseRemoteConfigSettings): FirebaseRemoteConfig {
        return FirebaseRemoteConfig.getInstance().apply {
            setDefaults(R.xml.remote_config_defaults)
            // setConfigSettingsAsync returns a Task that this code does not wait on, so the
            // settings may apply after the provider returns. setDefaults makes getString return
            // the XML values until fetched values are activated.
            setConfigSettingsAsync(settings)
        }
    }
}
