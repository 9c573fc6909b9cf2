/*
 * Supplies a TimeFormatter by handing the ExceptionLogger from exceptionLoggerProvider to
 * PresenterModule.provideTimeFormatter. The result is checked against null before it is returned,
 * and no field keeps it.
 */
package app.di.module;

import app.log.ExceptionLogger;
import app.util.TimeFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TimeFormatterFactory implements Factory {
  public final PresenterModule module;

  public final Provider<ExceptionLogger> exceptionLoggerProvider;

  public TimeFormatterFactory(PresenterModule module, Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.module = module;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public Object get() {
    // provideTimeFormatter takes the ExceptionLogger from exceptionLoggerProvider, and its
    // TimeFormatter result is returned as is on each call.
    TimeFormatter timeFormatter = module.provideTimeFormatter(exceptionLoggerProvider.get());
    // If the module returns null, checkNotNull throws a NullPointerException with this message.
    Preconditions.checkNotNull(timeFormatter, "Cannot return null from a non-@Nullable @Provides method");
    return timeFormatter;
  }
}
