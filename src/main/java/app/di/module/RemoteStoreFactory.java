package app.di.module;

import app.log.ExceptionLogger;
import app.util.TimeFormatter;

public final class RemoteStoreFactory implements h.c.c {
  public final PresenterModule module;

  public final l.a.a<ExceptionLogger> apiProvider;

  public RemoteStoreFactory(PresenterModule module, l.a.a<ExceptionLogger> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public Object get() {
    // provideFilterLogger takes the ExceptionLogger from apiProvider, and its TimeFormatter result
    // is returned as is on each call.
    TimeFormatter timeFormatter = module.provideFilterLogger(apiProvider.get());
    g.j.d.e1.e_2.a(timeFormatter, "Cannot return null from a non-@Nullable @Provides method");
    return timeFormatter;
  }
}
