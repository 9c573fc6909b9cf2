/*
 * Builds the channel list adapter from two delegates: channel rows and section titles.
 */
package app.channels.list

import app.adapter.delegate.DelegateAdapter
import app.sports.list.TitleSectionDelegate

class ChannelsAdapter(listener: ChannelSelectListener) : DelegateAdapter() {

    init {
        delegatesManager.addDelegate(ChannelItemDelegate(listener))
        delegatesManager.addDelegate(TitleSectionDelegate())
    }
}
