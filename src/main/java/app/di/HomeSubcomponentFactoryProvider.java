package app.di;

public class HomeSubcomponentFactoryProvider implements l.a.a {

  public final AppComponentImpl component;

  public HomeSubcomponentFactoryProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    // Each call creates a new inner factory tied to this component instance.
    return component.new HomeSubcomponentFactory();
  }
}
