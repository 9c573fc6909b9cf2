package app.di.module;

import app.sports.list.SportsListFragment;

public interface FavoritesSubcomponent extends h.b.a<SportsListFragment> {

  /**
   * The nested Builder takes the same SportsListFragment type argument as this interface.
   */
  interface Builder extends h.b.a.a_2<SportsListFragment> {}
}
