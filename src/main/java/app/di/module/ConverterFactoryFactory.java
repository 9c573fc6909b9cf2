package app.di.module;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Converter;

public final class ConverterFactoryFactory implements Factory {
  public final NetworkModule module;

  public final Provider<Gson> gsonProvider;

  public ConverterFactoryFactory(NetworkModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Object get() {
    // The converter factory is built from the Gson that gsonProvider supplies, read again
    // on each call.
    Converter.Factory converterFactory = module.provideConverterFactory(gsonProvider.get());
    Preconditions.checkNotNull(converterFactory, "Cannot return null from a non-@Nullable @Provides method");
    return converterFactory;
  }
}
