package app.di.module;

import app.api.TvApi;
import fr.ralrovik.tv.data.db.TvRoomDatabase;
import fr.ralrovik.tv.data.repository.SportRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SportRepositoryFactory implements Factory {
  public final RepositoryModule module;

  public final Provider<TvApi> localDataSourceProvider;

  public final Provider<TvRoomDatabase> databaseProvider;

  public SportRepositoryFactory(RepositoryModule module,
      Provider<TvApi> localDataSourceProvider,
      Provider<TvRoomDatabase> databaseProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    // Both providers are read on every call, so each get() asks the module for a repository built
    // from the current TvApi and database.
    SportRepository repository = module.provideSportRepository(localDataSourceProvider.get(), databaseProvider.get());
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
