package app.di.module;

import android.content.Context;
import app.prefs.PreferenceStore;

public final class ContextStringFactory implements h.c.c {
  public final NetworkModule module;

  public final l.a.a<Context> contextProvider;

  public final l.a.a<g.g.c.m.g_2> firebaseProvider;

  public final l.a.a<PreferenceStore> preferenceStoreProvider;

  public ContextStringFactory(NetworkModule module, l.a.a<Context> contextProvider,
      l.a.a<g.g.c.m.g_2> firebaseProvider, l.a.a<PreferenceStore> preferenceStoreProvider) {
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
    g.j.d.e1.e_2.a(apiUrl, "Cannot return null from a non-@Nullable @Provides method");
    return apiUrl;
  }
}
