package app.di;

public class ChannelsSubcomponentFactoryProvider implements l.a.a {

  public final AppComponentImpl component;

  public ChannelsSubcomponentFactoryProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    // Each call creates a new inner factory tied to this component instance.
    return component.new ChannelsSubcomponentFactory();
  }
}
