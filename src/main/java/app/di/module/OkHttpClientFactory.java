/*
 * Supplies an OkHttpClient built by NetworkModule.provideOkHttpClient from the
 * HttpLoggingInterceptor that loggingInterceptorProvider gives. The provider is read before the
 * module is called, and the result is null-checked.
 */
package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Factory {
  public final NetworkModule module;

  public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public OkHttpClientFactory(NetworkModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public Object get() {
    // The client is built around the logging interceptor from loggingInterceptorProvider, which is
    // read again on each call.
    OkHttpClient client = module.provideOkHttpClient(loggingInterceptorProvider.get());
    // A null client throws a NullPointerException with this message, so callers never receive
    // null.
    Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
