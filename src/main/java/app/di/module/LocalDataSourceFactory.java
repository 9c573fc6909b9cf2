package app.di.module;

import app.api.TvApi;

public final class LocalDataSourceFactory implements h.c.c {
  public final NetworkModule module;

  public final l.a.a<r.d0> applicationProvider;

  public LocalDataSourceFactory(NetworkModule module, l.a.a<r.d0> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    // The TvApi is built from the r.d0 value that applicationProvider supplies, read again on each
    // call.
    TvApi api = module.provideTvApi(applicationProvider.get());
    g.j.d.e1.e_2.a(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
