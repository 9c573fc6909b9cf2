package app.di.module;

import app.home.ui.HomeFragment;

public interface PlayerSubcomponent extends h.b.a<HomeFragment> {

  /**
   * The nested Builder takes the same HomeFragment type argument as this interface.
   */
  interface Builder extends h.b.a.a_2<HomeFragment> {}
}
