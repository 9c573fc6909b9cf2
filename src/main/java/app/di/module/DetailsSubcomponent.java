package app.di.module;

import app.intro.channels.IntroChannelsFragment;

public interface DetailsSubcomponent extends h.b.a<IntroChannelsFragment> {

  /**
   * The nested Builder takes the same IntroChannelsFragment type argument as this interface.
   */
  interface Builder extends h.b.a.a_2<IntroChannelsFragment> {}
}
