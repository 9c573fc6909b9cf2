/*
 * Keeps the sport list: observeSports returns every row with pinned ones first, and
 * observeSortedSports returns only pinned rows or rows with paths. deleteAll removes rows that are
 * unpinned and have no paths, so it never removes a row that observeSortedSports shows.
 */
package fr.ralrovik.tv.data.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import fr.ralrovik.tv.data.content.SportContent

@Dao
interface SportDao{
    @Query("SELECT * FROM Sport ORDER BY isPinned DESC")
    fun observeSports(): LiveData<List<SportContent>>

    @Query("SELECT * FROM Sport WHERE isPinned = 1 OR paths IS NOT NULL ORDER BY isPinned DESC")
    fun observeSortedSports(): LiveData<List<SportContent>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(content: SportContent)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(content: List<SportContent>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAndGetId(content: SportContent): Long

    @Query("DELETE FROM Sport WHERE isPinned = 0 AND paths IS NULL")
    fun deleteAll()

    /**
     * Unlike ChannelDao.updateAll, each sport goes through insert with REPLACE, so the isPinned
     * and paths carried by the incoming objects overwrite the stored values.
     */
    @Transaction
    fun updateAll(list: List<SportContent>) {
        // Saves every sport of the list in one transaction, flags included
        list.forEach { insert(it) }
    }

    @Query("UPDATE Sport SET sportName = :name, icon = :icon, banner = :banner WHERE id_broadcast = :id")
    fun updateSportInfo(id: Int, name: String, icon: String, banner: String)
}
