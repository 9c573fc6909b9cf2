package app.di.module;

import app.channels.list.ChannelsFragment;

public interface ReminderSubcomponent extends h.b.a<ChannelsFragment> {

  /**
   * The nested Builder takes the same ChannelsFragment type argument as this interface.
   */
  interface Builder extends h.b.a.a_2<ChannelsFragment> {}
}
