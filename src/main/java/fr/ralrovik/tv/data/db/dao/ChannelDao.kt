/*
 * Stores channels and serves three lists: visible ones (pinned or displayed, pinned first, then by
 * position), all channels by position, and hidden ones by name. updateAll merges a fresh channel
 * list while keeping the stored position, isPinned and isDisplayed values.
 */
package fr.ralrovik.tv.data.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import fr.ralrovik.tv.data.content.ChannelContent

@Dao
interface ChannelDao {
    /**
     * IS 1 is false for NULL, so a channel whose flags are NULL counts as neither pinned nor
     * displayed.
     */
    @Query("SELECT * FROM Channel WHERE isPinned IS 1 OR isDisplayed IS 1 ORDER BY isPinned DESC, position ASC")
    fun observeChannels(): LiveData<List<ChannelContent>>

    @Query("SELECT * FROM Channel WHERE isPinned IS 1 OR isDisplayed IS 1 ORDER BY isPinned DESC, position ASC")
    fun getChannels(): List<ChannelContent>

    @Query("SELECT * FROM Channel WHERE id_broadcast = :id")
    fun get(id: Int): List<ChannelContent>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(content: ChannelContent)

    /**
     * IGNORE leaves existing rows untouched, whereas insert with REPLACE overwrites the whole row,
     * flags included.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(content: List<ChannelContent>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAndGetId(content: ChannelContent): Long

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(channelContent: ChannelContent)

    @Transaction
    fun updateAll(list: List<ChannelContent>) {
        // Inserts the channels not stored yet and refreshes name and logo of the others
        list.forEach { if (insertAndGetId(it) == -1L) updateChannelInfo(it.id ?: 0, it.name, it.logoUrl) }
    }

    @Query("UPDATE Channel SET channelName = :name, logoUrl = :logoUrl WHERE id_broadcast = :id")
    fun updateChannelInfo(id: Int, name: String?, logoUrl: String?)

    @Query("SELECT * FROM Channel ORDER BY position ASC")
    fun observeChannelsByPosition(): LiveData<List<ChannelContent>>

    /**
     * The filter leaves only rows with isPinned 0, so the isPinned ordering has no effect and the
     * list comes out by channelName.
     */
    @Query("SELECT * FROM Channel WHERE isPinned IS 0 AND isDisplayed IS 0 ORDER BY isPinned DESC, channelName ASC")
    fun observeChannelNames(): LiveData<List<ChannelContent>>
}
