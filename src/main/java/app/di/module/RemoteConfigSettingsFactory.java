/*
 * Dagger factory whose get() returns the FirebaseRemoteConfigSettings that RemoteConfigModule
 * builds, calling the module again each time.
 */
package app.di.module;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigSettingsFactory implements Factory {
  public final RemoteConfigModule module;

  public RemoteConfigSettingsFactory(RemoteConfigModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    FirebaseRemoteConfigSettings settings = module.provideRemoteConfigSettings();
    // If the module returns null, Dagger's Preconditions throws a NullPointerException with this
    // message instead of returning null.
    Preconditions.checkNotNull(settings, "Cannot return null from a non-@Nullable @Provides method");
    return settings;
  }
}
