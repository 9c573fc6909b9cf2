package app.di.module;

import app.sports.validation.MySportsFragment;
import dagger.android.AndroidInjector;

public interface MySportsFragmentSubcomponent extends AndroidInjector<MySportsFragment> {

  /**
   * The nested Factory takes the same MySportsFragment type argument as this interface.
   */
  interface Factory extends AndroidInjector.Factory<MySportsFragment> {}
}
