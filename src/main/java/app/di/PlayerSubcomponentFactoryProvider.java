package app.di;

public class PlayerSubcomponentFactoryProvider implements l.a.a {

  public final AppComponentImpl component;

  public PlayerSubcomponentFactoryProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    // Each call creates a new inner factory tied to this component instance.
    return component.new PlayerSubcomponentFactory();
  }
}
