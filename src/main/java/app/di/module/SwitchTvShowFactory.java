/*
 * Dagger factory whose get() asks PresenterModule for a SwitchTvShow. It builds it from the
 * Context and the PreferenceStore read from its providers, in that order, on every call.
 */
package app.di.module;

import android.content.Context;
import app.prefs.PreferenceStore;
import fr.ralrovik.tv.data.view.SwitchTvShow;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SwitchTvShowFactory implements Factory {
  public final PresenterModule module;

  public final Provider<Context> contextProvider;

  public final Provider<PreferenceStore> preferenceStoreProvider;

  public SwitchTvShowFactory(PresenterModule module, Provider<Context> contextProvider,
      Provider<PreferenceStore> preferenceStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public Object get() {
    SwitchTvShow show = module.provideSwitchTvShow(contextProvider.get(), preferenceStoreProvider.get());
    // If the module returns null, Dagger's Preconditions throws a NullPointerException with this
    // message here, so callers never get a null SwitchTvShow.
    Preconditions.checkNotNull(show, "Cannot return null from a non-@Nullable @Provides method");
    return show;
  }
}
