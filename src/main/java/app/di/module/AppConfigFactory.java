package app.di.module;

public final class AppConfigFactory implements h.c.c {
  public final NetworkModule module;

  public AppConfigFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // This needs no inputs; the logging interceptor comes straight from the module on each call.
    o.l0.a loggingInterceptor = module.provideLoggingInterceptor();
    g.j.d.e1.e_2.a(loggingInterceptor, "Cannot return null from a non-@Nullable @Provides method");
    return loggingInterceptor;
  }
}
