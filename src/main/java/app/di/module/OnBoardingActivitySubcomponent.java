package app.di.module;

import fr.ralrovik.tv.ui.onboarding.OnBoardingActivity;
import dagger.android.AndroidInjector;

public interface OnBoardingActivitySubcomponent extends AndroidInjector<OnBoardingActivity> {

  /**
   * The nested Factory takes the same OnBoardingActivity type argument as this interface.
   */
  interface Factory extends AndroidInjector.Factory<OnBoardingActivity> {}
}
