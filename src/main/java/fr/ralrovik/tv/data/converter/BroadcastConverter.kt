package fr.ralrovik.tv.data.converter

import fr.ralrovik.tv.data.content.BroadcastContent
import fr.ralrovik.tv.data.model.Broadcast

object BroadcastConverter{
    /**
     * A null broadcast still yields nested channel, program and sport content objects whose fields
     * are all null, never null references.
     */
    fun toBroadcastContent(broadcast: Broadcast?): BroadcastContent {
        return BroadcastContent(
            id_broadcast = broadcast?.broadcastId,
            title = broadcast?.title,
            titleChannel = broadcast?.titleChannel,
            subtitle = broadcast?.subtitle,
            beginDate = broadcast?.utcStart,
            endDate = broadcast?.utcStop,
            description = broadcast?.description,
            broadcastType = broadcast?.broadcastType,
            categories = broadcast?.categories,
            channel = ChannelConverter().toChannelContent(broadcast?.channel),
            program = ProgramConverter().toProgramContent(broadcast?.program),
            sport = SportConverter().toSportContent(broadcast?.sport),
        )
    }

}
