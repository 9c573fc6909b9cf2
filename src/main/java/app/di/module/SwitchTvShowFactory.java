package app.di.module;

import android.content.Context;
import app.prefs.PreferenceStore;
import fr.ralrovik.tv.data.view.SwitchTvShow;

public final class SwitchTvShowFactory implements h.c.c {
  public final PresenterModule module;

  public final l.a.a<Context> contextProvider;

  public final l.a.a<PreferenceStore> preferenceStoreProvider;

  public SwitchTvShowFactory(PresenterModule module, l.a.a<Context> contextProvider,
      l.a.a<PreferenceStore> preferenceStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public Object get() {
    // The context and the preference store are read from their providers on every call. They are
    // passed to the module in that order to build the show.
    SwitchTvShow show = module.provideSwitchTvShow(contextProvider.get(), preferenceStoreProvider.get());
    g.j.d.e1.e_2.a(show, "Cannot return null from a non-@Nullable @Provides method");
    return show;
  }
}
