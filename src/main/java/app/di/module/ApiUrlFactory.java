package app.di.module;

import android.content.Context;
import app.prefs.PreferenceStore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiUrlFactory implements Factory {
  public final NetworkModule module;

  public final Provider<Context> contextProvider;

  public final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public final Provider<PreferenceStore> preferenceStoreProvider;

  public ApiUrlFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<PreferenceStore> preferenceStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public Object get() {
    // The API URL is built from the context, the remote config and the preference store;
    // all three providers are read on each call, left to right.
    String apiUrl = module.provideApiUrl(contextProvider.get(), remoteConfigProvider.get(), preferenceStoreProvider.get());
    Preconditions.checkNotNull(apiUrl, "Cannot return null from a non-@Nullable @Provides method");
    return apiUrl;
  }
}
