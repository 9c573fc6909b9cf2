package app.di.module;

import app.reminder.adapter.MyRemindersFragment;
import dagger.android.AndroidInjector;

public interface MyRemindersFragmentSubcomponent extends AndroidInjector<MyRemindersFragment> {

  /**
   * The nested Factory takes the same MyRemindersFragment type argument as this interface.
   */
  interface Factory extends AndroidInjector.Factory<MyRemindersFragment> {}
}
