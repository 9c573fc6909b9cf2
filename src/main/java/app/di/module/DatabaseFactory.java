package app.di.module;

import fr.ralrovik.tv.TvApplication;
import fr.ralrovik.tv.data.db.TvRoomDatabase;

public final class DatabaseFactory implements h.c.c {
  public final DatabaseModule module;

  public final l.a.a<TvApplication> applicationProvider;

  public DatabaseFactory(DatabaseModule module, l.a.a<TvApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    // Nothing is cached here. Every get() passes the current application to the module again, and
    // the message forbids a null database.
    TvRoomDatabase database = module.provideDatabase(applicationProvider.get());
    g.j.d.e1.e_2.a(database, "Cannot return null from a non-@Nullable @Provides method");
    return database;
  }
}
