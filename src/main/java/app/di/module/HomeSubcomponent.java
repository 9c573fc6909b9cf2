package app.di.module;

import app.settings.ui.SettingsFragment;

public interface HomeSubcomponent extends h.b.a<SettingsFragment> {

  /**
   * The nested Builder takes the same SettingsFragment type argument as this interface.
   */
  interface Builder extends h.b.a.a_2<SettingsFragment> {}
}
