/*
 * Dagger provider whose get() creates a new AllChannelsFragmentSubcomponentFactory on every call,
 * as an inner instance bound to the stored AppComponentImpl.
 */
package app.di;

import javax.inject.Provider;

public class AllChannelsSubcomponentFactoryProvider implements Provider {

  public final AppComponentImpl component;

  public AllChannelsSubcomponentFactoryProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new AllChannelsFragmentSubcomponentFactory();
  }
}
