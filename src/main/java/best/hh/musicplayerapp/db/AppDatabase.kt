/*
 * Room database that registers both content entities at schema version 1 and serves them through
 * one DAO.
 */
package best.hh.musicplayerapp.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [(ContentDataEntity::class),(ContentDataEntityMusician::class)], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getContentDataDAO(): ContentDataDAO
}
