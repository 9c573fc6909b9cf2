package app.di.module;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Converter;

public final class ConfigFactory implements Factory {
  public final NetworkModule module;

  public final Provider<Gson> configProvider;

  public ConfigFactory(NetworkModule module, Provider<Gson> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public Object get() {
    // The converter factory is built from the g.g.d.k_2 that configProvider supplies, read again
    // on each call.
    Converter.Factory converterFactory = module.provideConverterFactory(configProvider.get());
    Preconditions.checkNotNull(converterFactory, "Cannot return null from a non-@Nullable @Provides method");
    return converterFactory;
  }
}
