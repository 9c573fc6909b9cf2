/*
 * Dagger factory that supplies an ExceptionLogger by calling the module's provideExceptionLogger
 * again on every get, with no caching here.
 */
package app.network.di;

import app.log.ExceptionLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExceptionLoggerFactory implements Factory<ExceptionLogger> {
  public final ServiceProviders module;

  public ExceptionLoggerFactory(ServiceProviders module) {
    this.module = module;
  }

  @Override
  public ExceptionLogger get() {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideExceptionLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
