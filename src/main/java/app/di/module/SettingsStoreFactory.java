package app.di.module;

import app.util.DateHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsStoreFactory implements Factory {
  public final PresenterModule module;

  public SettingsStoreFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // Returns the DateHelper that provideSportsFilter gives; no inputs are needed.
    DateHelper dateHelper = module.provideSportsFilter();
    Preconditions.checkNotNull(dateHelper, "Cannot return null from a non-@Nullable @Provides method");
    return dateHelper;
  }
}
