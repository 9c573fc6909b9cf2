package app.di.module;

import app.api.TvApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class LocalDataSourceFactory implements Factory {
  public final NetworkModule module;

  public final Provider<Retrofit> applicationProvider;

  public LocalDataSourceFactory(NetworkModule module, Provider<Retrofit> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    // The TvApi is built from the r.d0 value that applicationProvider supplies, read again on each
    // call.
    TvApi api = module.provideTvApi(applicationProvider.get());
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
