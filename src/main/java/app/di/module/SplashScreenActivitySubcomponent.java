package app.di.module;

import fr.ralrovik.tv.ui.splashscreen.SplashScreenActivity;
import dagger.android.AndroidInjector;

public interface SplashScreenActivitySubcomponent extends AndroidInjector<SplashScreenActivity> {

  /**
   * The nested Factory takes the same SplashScreenActivity type argument as this interface.
   */
  interface Factory extends AndroidInjector.Factory<SplashScreenActivity> {}
}
