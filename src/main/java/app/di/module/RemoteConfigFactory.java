/*
 * Supplies a FirebaseRemoteConfig from RemoteConfigModule.provideRemoteConfig, fed with the
 * FirebaseRemoteConfigSettings from settingsProvider. The settings are the only input, and get()
 * returns whatever the module builds once checkNotNull passes.
 */
package app.di.module;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RemoteConfigFactory implements Factory {
  public final RemoteConfigModule module;

  public final Provider<FirebaseRemoteConfigSettings> settingsProvider;

  public RemoteConfigFactory(RemoteConfigModule module, Provider<FirebaseRemoteConfigSettings> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Object get() {
    // The module builds the FirebaseRemoteConfig from the settings that settingsProvider supplies,
    // read again on each call.
    FirebaseRemoteConfig remoteConfig = module.provideRemoteConfig(settingsProvider.get());
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null.
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable @Provides method");
    return remoteConfig;
  }
}
