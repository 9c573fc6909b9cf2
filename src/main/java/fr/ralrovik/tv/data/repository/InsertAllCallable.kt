/*
 * Callable that writes the channels list through the repository's channel DAO; both fields must be
 * set before call runs.
 */
package fr.ralrovik.tv.data.repository

import fr.ralrovik.tv.data.content.ChannelContent
import java.util.concurrent.Callable

internal class InsertAllCallable : Callable<Unit> {
    lateinit var repository: ChannelRepository
    lateinit var channels: List<ChannelContent>
    override fun call() {
        repository.tvRoomDatabase.channelDao().insertAll(channels)
    }
}
