/*
 * Dagger provider whose get() creates a new MySportsFragmentSubcomponentFactory on every call, as
 * an inner instance of the stored AppComponentImpl.
 */
package app.di;

import javax.inject.Provider;

public class MySportsSubcomponentFactoryProvider implements Provider {

  public final AppComponentImpl component;

  public MySportsSubcomponentFactoryProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new MySportsFragmentSubcomponentFactory();
  }
}
