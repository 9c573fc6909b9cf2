/*
 * Dagger factory that asks RepositoryModule for a SettingsRepository on every get() call. It
 * passes the TvApi and the TvRoomDatabase read from its two providers in that order.
 */
package app.di.module;

import app.api.TvApi;
import fr.ralrovik.tv.data.db.TvRoomDatabase;
import fr.ralrovik.tv.data.repository.SettingsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsRepositoryFactory implements Factory {
  public final RepositoryModule module;

  public final Provider<TvApi> apiProvider;

  public final Provider<TvRoomDatabase> databaseProvider;

  public SettingsRepositoryFactory(RepositoryModule module,
      Provider<TvApi> apiProvider,
      Provider<TvRoomDatabase> databaseProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    SettingsRepository repository = module.provideSettingsRepository(apiProvider.get(), databaseProvider.get());
    // If the module returns null, Dagger's Preconditions throws a NullPointerException with this
    // message, so no null repository is injected.
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
