package app.di.module;

public final class ConfigFactory implements h.c.c {
  public final NetworkModule module;

  public final l.a.a<g.g.d.k_2> configProvider;

  public ConfigFactory(NetworkModule module, l.a.a<g.g.d.k_2> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public Object get() {
    // The converter factory is built from the g.g.d.k_2 that configProvider supplies, read again
    // on each call.
    r.j_2.a converterFactory = module.provideConverterFactory(configProvider.get());
    g.j.d.e1.e_2.a(converterFactory, "Cannot return null from a non-@Nullable @Provides method");
    return converterFactory;
  }
}
