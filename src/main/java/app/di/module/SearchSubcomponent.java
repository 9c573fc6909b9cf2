package app.di.module;

import app.broadcast.detail.BroadcastDetailFragment;

public interface SearchSubcomponent extends h.b.a<BroadcastDetailFragment> {

  /**
   * The nested Builder takes the same BroadcastDetailFragment type argument as this interface.
   */
  interface Builder extends h.b.a.a_2<BroadcastDetailFragment> {}
}
