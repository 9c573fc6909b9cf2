package app.di.module;

import app.reminder.adapter.MyRemindersFragment;

public interface SettingsSubcomponent extends h.b.a<MyRemindersFragment> {

  /**
   * The nested Builder takes the same MyRemindersFragment type argument as this interface.
   */
  interface Builder extends h.b.a.a_2<MyRemindersFragment> {}
}
