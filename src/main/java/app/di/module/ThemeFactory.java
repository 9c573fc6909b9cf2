package app.di.module;

public final class ThemeFactory implements h.c.c {
  public final NetworkModule module;

  public ThemeFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // This needs no inputs; the module's call adapter factory is returned on each get().
    r.c.a callAdapterFactory = module.provideCallAdapterFactory();
    g.j.d.e1.e_2.a(callAdapterFactory, "Cannot return null from a non-@Nullable @Provides method");
    return callAdapterFactory;
  }
}
