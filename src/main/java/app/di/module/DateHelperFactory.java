/*
 * Supplies a DateHelper from PresenterModule.provideDateHelper, checked against null on each
 * get().
 */
package app.di.module;

import app.util.DateHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DateHelperFactory implements Factory {
  public final PresenterModule module;

  public DateHelperFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // Returns the DateHelper that provideDateHelper gives; no inputs are needed.
    DateHelper dateHelper = module.provideDateHelper();
    // A null result throws here with this message rather than being returned.
    Preconditions.checkNotNull(dateHelper, "Cannot return null from a non-@Nullable @Provides method");
    return dateHelper;
  }
}
