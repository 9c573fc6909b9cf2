/*
 * Queries and edits stored broadcasts by id, by overlap with a time window, or by sport or channel
 * within a day. The sport and channel filters search the JSON text stored for the nested content
 * columns, not a dedicated column.
 */
package fr.ralrovik.tv.data.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import fr.ralrovik.tv.data.content.BroadcastContent

@Dao
interface BroadcastDao{
    @Query("DELETE FROM Broadcast WHERE id_broadcast = :id")
    fun deleteById(id: Int)

    @Query("SELECT * FROM Broadcast ORDER BY beginDate ASC")
    fun getNotified(): LiveData<List<BroadcastContent>>

    @Query("SELECT * FROM Broadcast")
    fun getAll(): List<BroadcastContent>

    @Query("SELECT * FROM Broadcast WHERE id_broadcast = :id")
    fun getById(id: Int): BroadcastContent

    /**
     * Keeps only broadcasts that overlap the window, and both ends are strict. With start=100 and
     * end=200, a show from 150 to 250 is kept, while shows from 200 to 300 and from 50 to 100 are
     * dropped.
     */
    @Query("SELECT * FROM Broadcast WHERE :start < endDate AND beginDate < :end ORDER BY beginDate ASC")
    fun getBetween(start: Long, end: Long): List<BroadcastContent>

    /**
     * Matches the text "id":<sportId>, so sportId 5 matches "id":5, but not "id":15 or "id":50. A
     * match needs a comma right after the id and no space after the colon. BETWEEN includes both
     * dayStart and dayEnd.
     */
    @Query("SELECT * FROM broadcast_table WHERE sport_content LIKE '%\"id\":' || :sportId || ',%' AND dateLocalStart BETWEEN :dayStart AND :dayEnd ORDER BY dateLocalStart")
    fun getBySport(dayStart: Long, dayEnd: Long, sportId: Int): List<BroadcastContent>

    @Query("SELECT * FROM broadcast_table WHERE channel_content LIKE '%\"id\":' || :channelId || ',%' AND dateLocalStart BETWEEN :dayStart AND :dayEnd ORDER BY dateLocalStart")
    fun getByChannel(dayStart: Long, dayEnd: Long, channelId: Int): List<BroadcastContent>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(content: BroadcastContent)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(content: List<BroadcastContent>)

    @Update
    fun update(content: BroadcastContent)

    @Delete
    fun delete(list: List<BroadcastContent>)

}
