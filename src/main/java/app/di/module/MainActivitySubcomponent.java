package app.di.module;

import fr.ralrovik.tv.ui.main.MainActivity;
import dagger.android.AndroidInjector;

public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

  /**
   * The nested Factory takes the same MainActivity type argument as this interface.
   */
  interface Factory extends AndroidInjector.Factory<MainActivity> {}
}
