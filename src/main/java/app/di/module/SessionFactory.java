package app.di.module;

public final class SessionFactory implements h.c.c {
  public final NetworkModule module;

  public final l.a.a<o.l0.a> configProvider;

  public SessionFactory(NetworkModule module, l.a.a<o.l0.a> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public Object get() {
    // The client is built around the o.l0.a value from configProvider, which is read again on each
    // call.
    o.y client = module.provideOkHttpClient(configProvider.get());
    g.j.d.e1.e_2.a(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
