/*
 * Dagger provider whose get() creates a new BroadcastListFragmentSubcomponentFactory on every
 * call, as an inner instance of the stored AppComponentImpl.
 */
package app.di;

import javax.inject.Provider;

public class BroadcastListSubcomponentFactoryProvider implements Provider {

  public final AppComponentImpl component;

  public BroadcastListSubcomponentFactoryProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new BroadcastListFragmentSubcomponentFactory();
  }
}
