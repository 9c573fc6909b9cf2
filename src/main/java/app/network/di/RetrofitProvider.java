/*
 * Dagger factory that builds a Retrofit instance from four injected parts: base URL, converter
 * factory, HTTP client and call adapter factory. Each get reads all four providers and hands the
 * values to the module's createRetrofit.
 */
package app.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RetrofitProvider implements Factory<Retrofit> {
  public final RetrofitFactory module;

  public final Provider<String> baseUrlProvider;

  public final Provider<Converter.Factory> converterFactoryProvider;

  public final Provider<OkHttpClient> clientProvider;

  public final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  public RetrofitProvider(RetrofitFactory module, Provider<String> baseUrlProvider,
      Provider<Converter.Factory> converterFactoryProvider, Provider<OkHttpClient> clientProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.clientProvider = clientProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are read in createRetrofit's argument order on every get. Whether they return
    // shared or new objects is decided by those providers.
    Retrofit retrofit = module.createRetrofit(baseUrlProvider.get(), converterFactoryProvider.get(), clientProvider.get(), callAdapterFactoryProvider.get());
    // A null Retrofit from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
  }
}
