package app.di.module;

import app.channels.ui.ChannelsFragment;

public interface SportsSubcomponent extends h.b.a<ChannelsFragment> {

  /**
   * The nested Builder takes the same ChannelsFragment type argument as this interface.
   */
  interface Builder extends h.b.a.a_2<ChannelsFragment> {}
}
