/*
 * Room DAO for the musician table alone. It offers the same replace-on-conflict insert, update,
 * read and single-row delete that ContentDataDAO has for items, but has no transactional refill.
 */
package best.hh.musicplayerapp.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ContentDataMusicianDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @JvmSuppressWildcards
    fun insert(items: List<ContentDataEntityMusician>)

    @Update
    fun update(vararg items: ContentDataEntityMusician)

    @Query("SELECT * FROM musician")
    fun getItems() : List<ContentDataEntityMusician>

    /**
     * Yields null when the musician table is empty.
     */
    @Query("SELECT * FROM musician LIMIT 1")
    fun getAnyItem() : ContentDataEntityMusician?

    @Query("SELECT * FROM musician WHERE singer = :singer")
    fun getItemsBySinger(singer: String) : List<ContentDataEntityMusician>

    @Delete
    fun delete(item : ContentDataEntityMusician)
}
