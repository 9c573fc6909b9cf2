package app.channels.list

import fr.ralrovik.tv.data.content.ChannelContent

/** Receives channel selection events. */
interface ChannelSelectListener {
  /**
   * The delegates always pass the bound channel, never null.
   */
  fun onChannelSelected(channel: ChannelContent)
}
