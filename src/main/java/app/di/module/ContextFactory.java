/*
 * Dagger factory whose get() turns the TvApplication from its provider into a Context through
 * ApplicationModule, repeating both steps on every call.
 */
package app.di.module;

import android.content.Context;
import fr.ralrovik.tv.TvApplication;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextFactory implements Factory {
  public final ApplicationModule module;

  public final Provider<TvApplication> applicationProvider;

  public ContextFactory(ApplicationModule module, Provider<TvApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    Context context = module.provideContext(applicationProvider.get());
    // If the module returns null, Dagger's Preconditions throws a NullPointerException here, so
    // dependents never receive a null Context.
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
