/*
 * Sets up a delegate list adapter that shows broadcast reminder rows and section titles, and holds
 * a removed item with its former position.
 */
package app.reminder.adapter

import app.adapter.delegate.DelegateAdapter
import app.adapter.delegate.DisplayableItem
import app.broadcast.list.BroadcastSelectListener
import app.sports.list.TitleSectionDelegate
import app.util.TimeFormatter

class ReminderAdapter(listener: BroadcastSelectListener, utils: TimeFormatter) : DelegateAdapter() {

  init {
    delegatesManager.apply {
      addDelegate(BroadcastReminderDelegate(listener, utils))
      addDelegate(TitleSectionDelegate())
    }
  }

  var removedItem: DisplayableItem? = null

  var removedPosition: Int = 0
}
