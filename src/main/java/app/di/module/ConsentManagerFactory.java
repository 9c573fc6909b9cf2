/*
 * Supplies a ConsentManager by passing the ExceptionLogger from its provider to
 * PresenterModule.provideConsentManager and null-checking the result. No field keeps the result,
 * so each get() asks the module again.
 */
package app.di.module;

import app.log.ExceptionLogger;
import app.util.ConsentManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConsentManagerFactory implements Factory {
  public final PresenterModule module;

  public final Provider<ExceptionLogger> exceptionLoggerProvider;

  public ConsentManagerFactory(PresenterModule module, Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.module = module;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public Object get() {
    // provideConsentManager receives the ExceptionLogger from exceptionLoggerProvider, and its
    // result is returned unchanged as a ConsentManager.
    ConsentManager consentManager = module.provideConsentManager(exceptionLoggerProvider.get());
    // A null from the module makes checkNotNull throw a NullPointerException with this message, so
    // null is never handed to the caller.
    Preconditions.checkNotNull(consentManager, "Cannot return null from a non-@Nullable @Provides method");
    return consentManager;
  }
}
