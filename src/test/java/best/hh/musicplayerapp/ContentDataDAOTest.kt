/*
 * Runs the content DAO against a real Room database in the Robolectric app. The tests check that
 * every column round-trips and nulls stay null, and that insert replaces a row on an existing key.
 * They also check that update and delete match by primary key and that the singer and any-item
 * queries work. Finally, deleteAndInsertMusic must swap all rows at once and roll back when an
 * element fails.
 */
package best.hh.musicplayerapp

import androidx.room.Room
import best.hh.musicplayerapp.db.AppDatabase
import best.hh.musicplayerapp.db.ContentDataEntity
import best.hh.musicplayerapp.db.ContentDataEntityMusician
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The DAO in the app's database, built as MainViewModel builds it.
 */
class ContentDataDAOTest : AppTestBase() {

    /**
     * allowMainThreadQueries lets the test call the DAO directly on its own thread; without it
     * Room throws.
     */
    private val dao = Room.databaseBuilder(app, AppDatabase::class.java, "mydb").allowMainThreadQueries().build().getContentDataDAO()

    /**
     * videoId is derived from the key, so entity(1, …) gets videoId v1, and a duration of -1 must
     * be stored as given.
     */
    private fun entity(pkId: Long?, singer: String?, title: String = "t") = ContentDataEntity().apply {
        this.pkId = pkId
        this.singer = singer
        this.title = title
        videoId = "v$pkId"
        duration = -1
    }

    @Test
    fun rowsComeBackFieldForFieldAndNullsStayNull() {
        val full = entity(1, "S").apply {
            id = 7; titleOrigin = "o"; description = "d"; thumbnails = "th"; channelId = "c"; videoName = "n"; tabnum = "0"
            sameSingerSize = 3; sourceUrl = "u"; userName = "us"; viewCount = "9"; infoType = "i"; streamType = "st"; etc = "e"
        }
        dao.insert(listOf(full, entity(2, null)))
        // Destructuring expects getItems to return exactly these two rows, with key 1 first.
        val (first, second) = dao.getItems()
        assertEquals(listOf(1L, 7L, "v1", "o", "t", "d", "th", "c", "S", "n", "0", 3L, "u", "us", "9", -1L, "i", "st", "e"),
            with(first) { listOf(pkId, id, videoId, titleOrigin, title, description, thumbnails, channelId, singer, videoName, tabnum,
                sameSingerSize, sourceUrl, userName, viewCount, duration, infoType, streamType, etc) })
        // Fields left unset on the second entity must come back null, not as defaults such as 0 or
        // an empty string.
        assertTrue(with(second) { listOf(id, singer, tabnum, sameSingerSize, sourceUrl, etc) }.all { it == null })

        dao.insertMusician(listOf(ContentDataEntityMusician().apply { pkId = 5; singer = "M"; sameSingerSize = 2 }))
        val musician = dao.getMusicians().single()
        // videoId was never set on the musician, so it must read back as null.
        assertEquals(listOf(5L, "M", 2L, null), listOf(musician.pkId, musician.singer, musician.sameSingerSize, musician.videoId))
    }

    @Test
    fun replaceUpdateAndDeleteGoByThePrimaryKey() {
        dao.insert(listOf(entity(1, "A"), entity(2, "B")))
        // Key 1 again: the row is replaced, not duplicated, so two rows remain.
        dao.insert(listOf(entity(1, "A", "replaced")))
        dao.update(entity(2, "B", "updated"))
        assertEquals(listOf("replaced", "updated"), dao.getItems().map { it.title })
        // Only the key matters for delete, since this entity's singer differs from the stored row.
        dao.delete(entity(1, null))
        assertEquals(listOf(2L), dao.getItems().map { it.pkId })
    }

    @Test
    fun queriesBySingerAndAnyItem() {
        // On an empty table the any-item query returns null rather than throwing.
        assertNull(dao.getAnyItem())
        dao.insert(listOf(entity(1, "A"), entity(2, "B"), entity(3, "A")))
        assertEquals(listOf(1L, 3L), dao.getItemsBySinger("A").map { it.pkId })
        assertEquals(1L, dao.getAnyItem()!!.pkId)
    }

    @Test
    fun deleteAndInsertSwapTheRowsInOneTransaction() {
        dao.insert(listOf(entity(1, "old")))
        // Null keys let Room assign new ones, and the returned rows carry the inserted singers.
        assertEquals(listOf("new", "newer"), dao.deleteAndInsertMusic(listOf(entity(null, "new"), entity(null, "newer"))).map { it.singer })

        @Suppress("UNCHECKED_CAST")
        val broken = listOf(entity(null, "lost"), null) as List<ContentDataEntity>
        runCatching { dao.deleteAndInsertMusic(broken) }
        // The failure also rolls back the delete, so the previous pair of rows survives.
        assertEquals(listOf("new", "newer"), dao.getItems().map { it.singer })

        dao.insertMusician(listOf(ContentDataEntityMusician().apply { singer = "old" }))
        dao.deleteAndInsertMusician(listOf(ContentDataEntityMusician().apply { singer = "new" }))
        // The musician table swaps the same way: only the new row remains.
        assertEquals(listOf("new"), dao.getMusicians().map { it.singer })
    }
}
