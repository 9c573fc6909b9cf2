package app.di.module;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountFactory implements Factory {
  public final RemoteConfigModule module;

  public final Provider<FirebaseRemoteConfigSettings> contextProvider;

  public AccountFactory(RemoteConfigModule module, Provider<FirebaseRemoteConfigSettings> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // The module builds the g.g.c.m.g_2 result from the g.g.c.m.l_2 that contextProvider supplies,
    // read again on each call.
    FirebaseRemoteConfig remoteConfig = module.provideRemoteConfig(contextProvider.get());
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable @Provides method");
    return remoteConfig;
  }
}
