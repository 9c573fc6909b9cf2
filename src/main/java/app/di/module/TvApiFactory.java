package app.di.module;

import app.api.TvApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class TvApiFactory implements Factory {
  public final NetworkModule module;

  public final Provider<Retrofit> retrofitProvider;

  public TvApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    // The TvApi is built from the Retrofit that retrofitProvider supplies, read again on each
    // call.
    TvApi api = module.provideTvApi(retrofitProvider.get());
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
