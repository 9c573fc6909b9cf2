package app.di.module;

import app.broadcast.detail.BroadcastDetailFragment;
import dagger.android.AndroidInjector;

public interface BroadcastDetailFragmentSubcomponent extends AndroidInjector<BroadcastDetailFragment> {

  /**
   * The nested Factory takes the same BroadcastDetailFragment type argument as this interface.
   */
  interface Factory extends AndroidInjector.Factory<BroadcastDetailFragment> {}
}
