package app.di;

public class FavoritesSubcomponentFactoryProvider implements l.a.a {

  public final AppComponentImpl component;

  public FavoritesSubcomponentFactoryProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    // Each call creates a new inner factory tied to this component instance.
    return component.new FavoritesSubcomponentFactory();
  }
}
