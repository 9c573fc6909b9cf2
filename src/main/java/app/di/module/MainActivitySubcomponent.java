package app.di.module;

import fr.ralrovik.tv.ui.main.MainActivity;

public interface MainActivitySubcomponent extends h.b.a<MainActivity> {

  /**
   * The nested Builder takes the same MainActivity type argument as this interface.
   */
  interface Builder extends h.b.a.a_2<MainActivity> {}
}
