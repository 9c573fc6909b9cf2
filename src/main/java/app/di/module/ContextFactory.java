package app.di.module;

import android.content.Context;
import fr.ralrovik.tv.TvApplication;

public final class ContextFactory implements h.c.c {
  public final ApplicationModule module;

  public final l.a.a<TvApplication> applicationProvider;

  public ContextFactory(ApplicationModule module, l.a.a<TvApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    // The module builds the Context from the TvApplication, and the application provider is read
    // again on every call.
    Context context = module.provideContext(applicationProvider.get());
    g.j.d.e1.e_2.a(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
