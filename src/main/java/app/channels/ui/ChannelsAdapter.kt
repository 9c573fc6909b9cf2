/*
 * Registers the channel row delegate and a title section delegate, so one list can hold both kinds
 * of item.
 */
package app.channels.ui

import app.adapter.delegate.DelegateAdapter
import app.channels.list.ChannelSelectListener
import app.sports.list.TitleSectionDelegate

class ChannelsAdapter(
    listener: ChannelSelectListener
) : DelegateAdapter() {

    init {
        delegatesManager.addDelegate(ChannelDelegate(listener))
        delegatesManager.addDelegate(TitleSectionDelegate())
    }
}
