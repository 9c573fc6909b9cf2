package app.channels.list

import fr.ralrovik.tv.data.content.ChannelContent

/** Receives channel selection events. */
interface ChannelSelectListener {
  /**
   * The channel may be null, so implementations must handle a selection without one.
   */
  fun onChannelSelected(channel: ChannelContent?)
}
