package app.di.module;

public final class AppDataFactory implements h.c.c {
  public final NetworkModule module;

  public AppDataFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // This needs no inputs; each get() asks the module again for this value.
    g.g.d.k_2 gson = module.provideGson();
    g.j.d.e1.e_2.a(gson, "Cannot return null from a non-@Nullable @Provides method");
    return gson;
  }
}
