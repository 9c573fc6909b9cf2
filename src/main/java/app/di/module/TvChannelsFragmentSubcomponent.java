package app.di.module;

import app.channels.list.ChannelsFragment;
import dagger.android.AndroidInjector;

public interface TvChannelsFragmentSubcomponent extends AndroidInjector<ChannelsFragment> {

  /**
   * The nested Factory takes the same ChannelsFragment type argument as this interface.
   */
  interface Factory extends AndroidInjector.Factory<ChannelsFragment> {}
}
