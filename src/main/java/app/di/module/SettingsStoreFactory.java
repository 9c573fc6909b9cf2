package app.di.module;

import app.util.DateHelper;

public final class SettingsStoreFactory implements h.c.c {
  public final PresenterModule module;

  public SettingsStoreFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // Returns the DateHelper that provideSportsFilter gives; no inputs are needed.
    DateHelper dateHelper = module.provideSportsFilter();
    g.j.d.e1.e_2.a(dateHelper, "Cannot return null from a non-@Nullable @Provides method");
    return dateHelper;
  }
}
