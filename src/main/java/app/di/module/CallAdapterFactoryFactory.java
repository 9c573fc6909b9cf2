/*
 * Dagger factory whose get() returns the Retrofit CallAdapter.Factory that NetworkModule builds,
 * calling the module again each time.
 */
package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.CallAdapter;

public final class CallAdapterFactoryFactory implements Factory {
  public final NetworkModule module;

  public CallAdapterFactoryFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    CallAdapter.Factory callAdapterFactory = module.provideCallAdapterFactory();
    // If the module returns null, Dagger's Preconditions throws a NullPointerException with this
    // message here.
    Preconditions.checkNotNull(callAdapterFactory, "Cannot return null from a non-@Nullable @Provides method");
    return callAdapterFactory;
  }
}
