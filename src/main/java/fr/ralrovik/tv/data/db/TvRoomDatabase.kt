/*
 * Declares the Room database over the ChannelContent, BroadcastContent, BouquetContent and
 * SportContent tables, with one DAO accessor per entity. RoomConverters lets these tables hold
 * nested content objects, string lists and dates.
 */
package fr.ralrovik.tv.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import fr.ralrovik.tv.data.content.BouquetContent
import fr.ralrovik.tv.data.content.BroadcastContent
import fr.ralrovik.tv.data.content.ChannelContent
import fr.ralrovik.tv.data.content.SportContent
import fr.ralrovik.tv.data.converter.RoomConverters
import fr.ralrovik.tv.data.db.dao.BouquetDao
import fr.ralrovik.tv.data.db.dao.BroadcastDao
import fr.ralrovik.tv.data.db.dao.ChannelDao
import fr.ralrovik.tv.data.db.dao.SportDao

/**
 * Any change to these entities' columns requires raising version, because Room rejects a stored
 * schema that differs from the declared one.
 */
@Database(
    entities = [ChannelContent::class, BroadcastContent::class, BouquetContent::class, SportContent::class],
    version = 15
)
@TypeConverters(RoomConverters::class)
abstract class TvRoomDatabase : RoomDatabase() {
    abstract fun channelDao(): ChannelDao
    abstract fun broadcastDao(): BroadcastDao
    abstract fun bouquetDao(): BouquetDao
    abstract fun sportDao(): SportDao

}
