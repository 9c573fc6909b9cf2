/*
 * Dagger provider whose get() creates a new SportsListFragmentSubcomponentFactory on every call,
 * as an inner instance of the stored AppComponentImpl.
 */
package app.di;

import javax.inject.Provider;

public class SportsListSubcomponentFactoryProvider implements Provider {

  public final AppComponentImpl component;

  public SportsListSubcomponentFactoryProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new SportsListFragmentSubcomponentFactory();
  }
}
