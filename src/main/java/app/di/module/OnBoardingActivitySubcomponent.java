package app.di.module;

import fr.ralrovik.tv.ui.onboarding.OnBoardingActivity;

public interface OnBoardingActivitySubcomponent extends h.b.a<OnBoardingActivity> {

  /**
   * The nested Builder takes the same OnBoardingActivity type argument as this interface.
   */
  interface Builder extends h.b.a.a_2<OnBoardingActivity> {}
}
