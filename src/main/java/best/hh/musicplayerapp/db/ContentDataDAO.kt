/*
 * Room DAO over the items and musician tables. Bulk inserts replace rows whose keys conflict, and
 * reads return whole tables. Two transactional helpers clear a table and refill it, so the delete
 * and the insert commit together.
 */
package best.hh.musicplayerapp.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface ContentDataDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @JvmSuppressWildcards
    fun insert(items: List<ContentDataEntity>)

    @Update
    fun update(vararg items: ContentDataEntity)

    @Query("SELECT * FROM musician")
    fun getMusicians() : List<ContentDataEntityMusician>

    @Query("SELECT * FROM items")
    fun getItems() : List<ContentDataEntity>

    /**
     * Returns null when the items table holds no rows, so callers can use it as a cheap emptiness
     * check.
     */
    @Query("SELECT * FROM items LIMIT 1")
    fun getAnyItem() : ContentDataEntity?

    @Query("SELECT * FROM items WHERE singer = :singer")
    fun getItemsBySinger(singer: String) : List<ContentDataEntity>

    @Query("DELETE FROM items")
    fun deleteMusics()

    @Query("DELETE FROM musician")
    fun deleteMusician()

    @Delete
    fun delete(item : ContentDataEntity)

    /**
     * Deletes every item, inserts the new list, then reads the table back, all in one transaction.
     * Deleting must come first, or the new rows would be wiped too. An empty input leaves an empty
     * table and returns an empty list.
     */
    @Transaction
    fun deleteAndInsertMusic(items: List<ContentDataEntity>) : List<ContentDataEntity> {
        deleteMusics()
        insert(items)
        return getItems()
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @JvmSuppressWildcards
    fun insertMusician(items: List<ContentDataEntityMusician>)

    /**
     * Same clear-then-insert order as deleteAndInsertMusic, but for musicians, and nothing is read
     * back.
     */
    @Transaction
    fun deleteAndInsertMusician(items: List<ContentDataEntityMusician>) {
        deleteMusician()
        insertMusician(items)
    }


}
