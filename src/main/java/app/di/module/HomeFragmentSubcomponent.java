package app.di.module;

import app.home.ui.HomeFragment;
import dagger.android.AndroidInjector;

public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {

  /**
   * The nested Factory takes the same HomeFragment type argument as this interface.
   */
  interface Factory extends AndroidInjector.Factory<HomeFragment> {}
}
