package app.di.module;

import app.settings.ui.SettingsFragment;
import dagger.android.AndroidInjector;

public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {

  /**
   * The nested Factory takes the same SettingsFragment type argument as this interface.
   */
  interface Factory extends AndroidInjector.Factory<SettingsFragment> {}
}
