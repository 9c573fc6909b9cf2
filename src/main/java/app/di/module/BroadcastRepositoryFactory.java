package app.di.module;

import app.api.TvApi;
import fr.ralrovik.tv.data.db.TvRoomDatabase;
import fr.ralrovik.tv.data.repository.BroadcastRepository;

public final class BroadcastRepositoryFactory implements h.c.c {
  public final RepositoryModule module;

  public final l.a.a<TvApi> localDataSourceProvider;

  public final l.a.a<TvRoomDatabase> databaseProvider;

  public BroadcastRepositoryFactory(RepositoryModule module,
      l.a.a<TvApi> localDataSourceProvider,
      l.a.a<TvRoomDatabase> databaseProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    // Both providers are read on every call, so each get() asks the module for a repository built
    // from the current TvApi and database.
    BroadcastRepository repository = module.provideBroadcastRepository(localDataSourceProvider.get(), databaseProvider.get());
    g.j.d.e1.e_2.a(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
