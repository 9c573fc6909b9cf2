package app.di.module;

import app.intro.channels.IntroChannelsFragment;
import dagger.android.AndroidInjector;

public interface IntroChannelsFragmentSubcomponent extends AndroidInjector<IntroChannelsFragment> {

  /**
   * The nested Factory takes the same IntroChannelsFragment type argument as this interface.
   */
  interface Factory extends AndroidInjector.Factory<IntroChannelsFragment> {}
}
