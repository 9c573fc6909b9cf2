package app.di.module;

import app.log.ExceptionLogger;
import app.util.ConsentManager;

public final class RemoteSourceFactory implements h.c.c {
  public final PresenterModule module;

  public final l.a.a<ExceptionLogger> apiProvider;

  public RemoteSourceFactory(PresenterModule module, l.a.a<ExceptionLogger> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public Object get() {
    // provideErrorHandler receives the ExceptionLogger from apiProvider, and its result is
    // returned unchanged as a ConsentManager.
    ConsentManager consentManager = module.provideErrorHandler(apiProvider.get());
    g.j.d.e1.e_2.a(consentManager, "Cannot return null from a non-@Nullable @Provides method");
    return consentManager;
  }
}
