/*
 * Dagger factory for AlarmScheduler that reads a Context and a PreferenceStore from their
 * providers and passes both to the module's createAlarmScheduler on every get.
 */
package app.prefs.factory;

import android.content.Context;
import app.alarm.AlarmScheduler;
import app.prefs.PreferenceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AlarmSchedulerProvider implements Factory<AlarmScheduler> {
  public final AlarmSchedulerFactory module;

  public final Provider<Context> contextProvider;

  public final Provider<PreferenceStore> preferenceStoreProvider;

  public AlarmSchedulerProvider(AlarmSchedulerFactory module, Provider<Context> contextProvider,
      Provider<PreferenceStore> preferenceStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public AlarmScheduler get() {
    // Both providers are read on each call. A null scheduler throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(module.createAlarmScheduler(contextProvider.get(), preferenceStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
