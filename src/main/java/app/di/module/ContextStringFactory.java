package app.di.module;

import android.content.Context;
import app.prefs.PreferenceStore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextStringFactory implements Factory {
  public final NetworkModule module;

  public final Provider<Context> contextProvider;

  public final Provider<FirebaseRemoteConfig> firebaseProvider;

  public final Provider<PreferenceStore> preferenceStoreProvider;

  public ContextStringFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<FirebaseRemoteConfig> firebaseProvider, Provider<PreferenceStore> preferenceStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.firebaseProvider = firebaseProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public Object get() {
    // The API URL is built from the context, the firebaseProvider value and the preference store;
    // all three providers are read on each call, left to right.
    String apiUrl = module.provideApiUrl(contextProvider.get(), firebaseProvider.get(), preferenceStoreProvider.get());
    Preconditions.checkNotNull(apiUrl, "Cannot return null from a non-@Nullable @Provides method");
    return apiUrl;
  }
}
