/*
 * Dagger provider whose get() creates a new HomeFragmentSubcomponentFactory on every call, as an
 * inner instance of the stored AppComponentImpl.
 */
package app.di;

import javax.inject.Provider;

public class HomeSubcomponentFactoryProvider implements Provider {

  public final AppComponentImpl component;

  public HomeSubcomponentFactoryProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new HomeFragmentSubcomponentFactory();
  }
}
