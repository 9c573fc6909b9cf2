package app.di.module;

import app.channels.ui.ChannelsFragment;
import dagger.android.AndroidInjector;

public interface MyChannelsFragmentSubcomponent extends AndroidInjector<ChannelsFragment> {

  /**
   * The nested Factory takes the same ChannelsFragment type argument as this interface.
   */
  interface Factory extends AndroidInjector.Factory<ChannelsFragment> {}
}
