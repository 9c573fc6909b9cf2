package app.di.module;

import app.broadcast.list.BroadcastListFragment;
import dagger.android.AndroidInjector;

public interface BroadcastListFragmentSubcomponent extends AndroidInjector<BroadcastListFragment> {

  /**
   * The nested Factory takes the same BroadcastListFragment type argument as this interface.
   */
  interface Factory extends AndroidInjector.Factory<BroadcastListFragment> {}
}
