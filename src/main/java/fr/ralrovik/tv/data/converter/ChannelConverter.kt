/*
 * Copies a Channel's id, name, position and logo URL into a ChannelContent; a null channel gives
 * all four fields null.
 */
package fr.ralrovik.tv.data.converter

import fr.ralrovik.tv.data.content.ChannelContent
import fr.ralrovik.tv.data.model.Channel

class ChannelConverter{
    fun toChannelContent(channel: Channel?):ChannelContent{
        return ChannelContent(
            id = channel?.channelId,
            name = channel?.channelName,
            position = channel?.position,
            logoUrl = channel?.logoUrl
        )
    }
}
