package app.di.module;

import app.log.ExceptionLogger;
import app.util.ConsentManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RemoteSourceFactory implements Factory {
  public final PresenterModule module;

  public final Provider<ExceptionLogger> apiProvider;

  public RemoteSourceFactory(PresenterModule module, Provider<ExceptionLogger> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public Object get() {
    // provideErrorHandler receives the ExceptionLogger from apiProvider, and its result is
    // returned unchanged as a ConsentManager.
    ConsentManager consentManager = module.provideErrorHandler(apiProvider.get());
    Preconditions.checkNotNull(consentManager, "Cannot return null from a non-@Nullable @Provides method");
    return consentManager;
  }
}
