package best.hh.musicplayerapp.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ContentDataMusicianDAO {
    /**
     * A row whose primary key already exists is overwritten, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @JvmSuppressWildcards
    fun insert(items: List<ContentDataEntity>)

    @Update
    fun update(vararg items: ContentDataEntity)

    @Query("SELECT * FROM items")
    fun getItems() : List<ContentDataEntity>

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM items LIMIT 1")
    fun getAnyItem() : ContentDataEntity?

    @Query("SELECT * FROM items WHERE singer = :singer")
    fun getItemsBySinger(singer: String) : List<ContentDataEntity>

    @Delete
    fun delete(item : ContentDataEntity)
}
