package app.di.module;

import app.log.ExceptionLogger;
import app.util.TimeFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RemoteStoreFactory implements Factory {
  public final PresenterModule module;

  public final Provider<ExceptionLogger> apiProvider;

  public RemoteStoreFactory(PresenterModule module, Provider<ExceptionLogger> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public Object get() {
    // provideFilterLogger takes the ExceptionLogger from apiProvider, and its TimeFormatter result
    // is returned as is on each call.
    TimeFormatter timeFormatter = module.provideFilterLogger(apiProvider.get());
    Preconditions.checkNotNull(timeFormatter, "Cannot return null from a non-@Nullable @Provides method");
    return timeFormatter;
  }
}
