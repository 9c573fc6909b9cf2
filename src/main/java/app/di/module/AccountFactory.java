package app.di.module;

public final class AccountFactory implements h.c.c {
  public final RemoteConfigModule module;

  public final l.a.a<g.g.c.m.l_2> contextProvider;

  public AccountFactory(RemoteConfigModule module, l.a.a<g.g.c.m.l_2> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // The module builds the g.g.c.m.g_2 result from the g.g.c.m.l_2 that contextProvider supplies,
    // read again on each call.
    g.g.c.m.g_2 remoteConfig = module.provideRemoteConfig(contextProvider.get());
    g.j.d.e1.e_2.a(remoteConfig, "Cannot return null from a non-@Nullable @Provides method");
    return remoteConfig;
  }
}
