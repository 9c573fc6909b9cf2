/*
 * Dagger provider whose get() creates a new MyChannelsFragmentSubcomponentFactory on every call,
 * as an inner instance of the stored AppComponentImpl.
 */
package app.di;

import javax.inject.Provider;

public class MyChannelsSubcomponentFactoryProvider implements Provider {

  public final AppComponentImpl component;

  public MyChannelsSubcomponentFactoryProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new MyChannelsFragmentSubcomponentFactory();
  }
}
