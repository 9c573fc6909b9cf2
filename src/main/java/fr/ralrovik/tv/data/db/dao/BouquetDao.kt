/*
 * Reads and writes bouquet rows with broadcasters first, then ascending id_broadcast, either as
 * LiveData for observers or as a plain list.
 */
package fr.ralrovik.tv.data.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import fr.ralrovik.tv.data.content.BouquetContent

@Dao
interface BouquetDao {
    @Query("SELECT * FROM BouquetContent ORDER BY Broadcaster DESC, id_broadcast ASC")
    fun observeBouquets(): LiveData<List<BouquetContent>>

    @Query("SELECT * FROM BouquetContent ORDER BY Broadcaster DESC, id_broadcast ASC")
    fun getBouquets(): List<BouquetContent>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(content: BouquetContent)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(content: List<BouquetContent>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun replaceBouquets(content: List<BouquetContent>)
}
