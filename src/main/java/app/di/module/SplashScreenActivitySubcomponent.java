package app.di.module;

import fr.ralrovik.tv.ui.splashscreen.SplashScreenActivity;

public interface SplashScreenActivitySubcomponent extends h.b.a<SplashScreenActivity> {

  /**
   * The nested Builder takes the same SplashScreenActivity type argument as this interface.
   */
  interface Builder extends h.b.a.a_2<SplashScreenActivity> {}
}
