/*
 * Dagger factory whose get() returns the OkHttp HttpLoggingInterceptor that NetworkModule builds,
 * calling the module again each time.
 */
package app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Factory {
  public final NetworkModule module;

  public LoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    HttpLoggingInterceptor loggingInterceptor = module.provideLoggingInterceptor();
    // If the module returns null, Dagger's Preconditions throws a NullPointerException with this
    // message here.
    Preconditions.checkNotNull(loggingInterceptor, "Cannot return null from a non-@Nullable @Provides method");
    return loggingInterceptor;
  }
}
