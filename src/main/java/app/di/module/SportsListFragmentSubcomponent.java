package app.di.module;

import app.sports.list.SportsListFragment;
import dagger.android.AndroidInjector;

public interface SportsListFragmentSubcomponent extends AndroidInjector<SportsListFragment> {

  /**
   * The nested Factory takes the same SportsListFragment type argument as this interface.
   */
  interface Factory extends AndroidInjector.Factory<SportsListFragment> {}
}
