package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class SessionFactory implements Factory {
  public final NetworkModule module;

  public final Provider<HttpLoggingInterceptor> configProvider;

  public SessionFactory(NetworkModule module, Provider<HttpLoggingInterceptor> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public Object get() {
    // The client is built around the o.l0.a value from configProvider, which is read again on each
    // call.
    OkHttpClient client = module.provideOkHttpClient(configProvider.get());
    Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
