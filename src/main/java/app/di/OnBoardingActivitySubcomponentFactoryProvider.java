package app.di;

public class OnBoardingActivitySubcomponentFactoryProvider implements l.a.a {

  public final AppComponentImpl component;

  public OnBoardingActivitySubcomponentFactoryProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    // Each call creates a new inner factory tied to this component instance.
    return component.new OnBoardingActivitySubcomponentFactory();
  }
}
