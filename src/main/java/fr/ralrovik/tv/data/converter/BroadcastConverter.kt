/*
 * Flattens a feed Broadcast into a BroadcastContent, passing its nested channel, program and sport
 * to their own converters.
 */
package fr.ralrovik.tv.data.converter

import fr.ralrovik.tv.data.content.BroadcastContent
import fr.ralrovik.tv.data.model.Broadcast

object BroadcastConverter{
    fun toBroadcastContent(broadcast: Broadcast?): BroadcastContent {
        // For a null broadcast every scalar field is null, but channelContent, programContent and
        // sportContent are still non-null objects with null fields, because those converters never
        // return null.
        return BroadcastContent(
            id = broadcast?.broadcastId,
            title = broadcast?.title,
            titleChannel = broadcast?.titleChannel,
            subtitle = broadcast?.subtitle,
            utcStart = broadcast?.utcStart,
            utcStop = broadcast?.utcStop,
            description = broadcast?.description,
            broadcastType = broadcast?.broadcastType,
            categories = broadcast?.categories,
            channelContent = ChannelConverter().toChannelContent(broadcast?.channel),
            programContent = ProgramConverter().toProgramContent(broadcast?.program),
            sportContent = SportConverter().toSportContent(broadcast?.sport),
        )
    }

}
