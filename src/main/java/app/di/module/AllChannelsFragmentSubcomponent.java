package app.di.module;

import app.settings.channels.ChannelsFragment;
import dagger.android.AndroidInjector;

public interface AllChannelsFragmentSubcomponent extends AndroidInjector<ChannelsFragment> {

  /**
   * The nested Factory takes the same ChannelsFragment type argument as this interface.
   */
  interface Factory extends AndroidInjector.Factory<ChannelsFragment> {}
}
