/*
 * Dagger factory that supplies a PreferenceStore by calling the module's providePreferenceStore
 * again on every get, with no caching here.
 */
package app.network.di;

import app.prefs.PreferenceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferenceStoreFactory implements Factory<PreferenceStore> {
  public final ServiceProviders module;

  public PreferenceStoreFactory(ServiceProviders module) {
    this.module = module;
  }

  @Override
  public PreferenceStore get() {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePreferenceStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
