package app.di.module;

public final class AppProvidesFactory implements h.c.c {
  public final RemoteConfigModule module;

  public AppProvidesFactory(RemoteConfigModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    g.g.c.m.l_2 settings = module.provideRemoteConfigSettings();
    // The message says this module method may not return null; the settings are returned
    // unchanged.
    g.j.d.e1.e_2.a(settings, "Cannot return null from a non-@Nullable @Provides method");
    return settings;
  }
}
