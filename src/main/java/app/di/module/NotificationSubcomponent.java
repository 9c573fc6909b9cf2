package app.di.module;

import app.broadcast.list.BroadcastListFragment;

public interface NotificationSubcomponent extends h.b.a<BroadcastListFragment> {

  /**
   * The nested Builder takes the same BroadcastListFragment type argument as this interface.
   */
  interface Builder extends h.b.a.a_2<BroadcastListFragment> {}
}
