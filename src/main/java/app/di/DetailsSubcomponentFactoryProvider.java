package app.di;

import javax.inject.Provider;

public class DetailsSubcomponentFactoryProvider implements Provider {

  public final AppComponentImpl component;

  public DetailsSubcomponentFactoryProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    // Each call creates a new inner factory tied to this component instance.
    return component.new OnBoardingFragmentSubcomponentFactory();
  }
}
