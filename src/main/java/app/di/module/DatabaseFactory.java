/*
 * Dagger factory whose get() asks DatabaseModule for a TvRoomDatabase built from the TvApplication
 * its provider supplies. It calls the module again on every call.
 */
package app.di.module;

import fr.ralrovik.tv.TvApplication;
import fr.ralrovik.tv.data.db.TvRoomDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseFactory implements Factory {
  public final DatabaseModule module;

  public final Provider<TvApplication> applicationProvider;

  public DatabaseFactory(DatabaseModule module, Provider<TvApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    TvRoomDatabase database = module.provideDatabase(applicationProvider.get());
    // If the module returns null, Dagger's Preconditions throws a NullPointerException with this
    // message instead of handing out null.
    Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method");
    return database;
  }
}
