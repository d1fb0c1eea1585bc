/*
 * Checks the app's rules and error paths: title choice, time text, JSON parsing, queue wrapping,
 * playback with nothing checked, tab filtering and collection loading. Most tests build a
 * MainViewModel directly and read its observable values after one call. One test launches the
 * activity through AppTestBase and waits for the served list before it replaces the view model's
 * data. The json fixture and the item helper feed several tests.
 */
package best.hh.musicplayerapp

import android.widget.TextView
import best.hh.musicplayerapp.data.ContentData
import best.hh.musicplayerapp.db.ContentDataEntity
import best.hh.musicplayerapp.db.ContentDataEntityMusician
import best.hh.musicplayerapp.extensions.parseContentDataList
import best.hh.musicplayerapp.extensions.parseContentMusicianDataList
import best.hh.musicplayerapp.extensions.parseMetaInfo
import best.hh.musicplayerapp.extensions.parseSongList
import best.hh.musicplayerapp.extensions.setRandomViews
import best.hh.musicplayerapp.extensions.time
import best.hh.musicplayerapp.extensions.toDataEntity
import best.hh.musicplayerapp.main.MainViewModel
import best.hh.musicplayerapp.news.NewsDetailListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The rules and error paths that the jobs rest on.
 */
class RulesTest : AppTestBase() {

    /**
     * The first entry has an empty videoId, so every parser must drop it. The second entry carries
     * each field that the parsers copy.
     */
    private val json = """{"contentList": [
        {"id": 1, "videoId": "", "title": "Dropped", "singer": "S"},
        {"id": 2, "videoId": "v2", "title": "Kept", "singer": "S", "videoName": "S - Kept", "sourceUrl": "u2", "tabnum": "1"}]}"""

    /**
     * The title equals the videoId, so tests can read order by id. tabnum defaults to "0", the tab
     * that the latest-videos list keeps.
     */
    private fun item(videoId: String, tabnum: String = "0") = ContentData.Item().apply {
        this.videoId = videoId
        title = videoId
        userName = "U"
        this.tabnum = tabnum
    }

    @Test
    fun itemTitleIsSingerAndTitleOnlyWhenBothAreUsable() {
        fun title(singer: String?, title: String?) = ContentData.Item(ContentDataEntity().apply {
            this.singer = singer
            this.title = title
            videoName = "name"
            sameSingerSize = 0
        }).title
        assertEquals("A - B", title("A", "B"))
        // An empty or null singer, or a title spelled "null", falls back to videoName. "nullify"
        // is kept, so the match is on the whole word.
        assertEquals(listOf("name", "name", "name", "nullify - B"), listOf(title("", "B"), title(null, "B"), title("A", "null"), title("nullify", "B")))
        // A musician entity with a singer but no title also gives videoName.
        assertEquals("name", ContentData.Item(ContentDataEntityMusician().apply { singer = "A"; videoName = "name" }).title)
    }

    @Test
    fun timeShowsLiveMinutesAndHours() {
        val view = TextView(app)
        // -1 gives LIVE. 125 s is 2 min 5 s, padded to "02:05". 3725 s is 1 h 2 min 5 s, and the
        // hours are left unpadded.
        assertEquals(listOf("LIVE", "02:05", "1:02:05"), listOf(-1L, 125L, 3725L).map { view.time(it); view.text.toString() })
    }

    @Test
    fun parsersDropEmptyVideoIdsAndCopyTheFields() {
        with(MainViewModel()) {
            val songs = parseSongList(json)
            assertEquals(listOf("Kept"), songs.map { it.title })
            assertEquals(listOf("S"), parseContentDataList(json).map { it.singer })
            assertEquals(listOf("u2"), parseContentMusicianDataList(json).map { it.sourceUrl })
            // The empty-id item is skipped, which leaves only the parsed song with tabnum "1".
            val entities = toDataEntity(arrayListOf(item(""), songs[0]))
            assertEquals(listOf("1"), entities.map { it.tabnum })
            // The bounds are inclusive on both ends.
            assertTrue(setRandomViews(songs).all { it.view.toInt() in 9432..522724 })
            // Each empty object still gives one entry.
            assertEquals(2, parseMetaInfo("""{"metaList": [{}, {}]}""").size)
        }
    }

    @Test
    fun getNewsNameTakesTheFirstChannelUrlContainingTheText() {
        val fragment = NewsDetailListFragment()
        // Text that no channel matches gives the empty string, not null.
        assertEquals(listOf("朝日新聞社", "NHK WORLD-JAPAN", ""), listOf("asahicom", "NHKWorld", "nowhere").map { fragment.getNewsName(it) })
    }

    @Test
    fun moveToNextMusicWrapsAtBothEndsAndLeavesAnEmptyQueue() {
        val viewModel = MainViewModel()
        viewModel.currentPlayingMusicList.addAll(listOf(item("a"), item("b"), item("c")))
        // Cueing the last of three lets one step forward wrap to the first and one step back wrap
        // to the last.
        viewModel.cueMusic(item("c"))
        viewModel.moveToNextMusic(true)
        assertEquals("a", viewModel.currentPlayingMusic.value!!.videoId)
        viewModel.moveToNextMusic(false)
        assertEquals("c", viewModel.currentPlayingMusic.value!!.videoId)

        val empty = MainViewModel()
        // With no queue, a move keeps the cued item instead of failing.
        empty.cueMusic(item("x"))
        empty.moveToNextMusic(false)
        assertEquals("x", empty.currentPlayingMusic.value!!.videoId)
    }

    @Test
    fun playingTheCheckedVideosWithNoneCheckedOnlyToasts() {
        val viewModel = MainViewModel()
        viewModel.playSelectedCheckboxMusic()
        assertEquals("Click the left circle of video you want.", viewModel.toastEvent.value)
        // Nothing is played, so playMusicEvent is never set.
        assertNull(viewModel.playMusicEvent.value)
    }

    @Test
    fun latestVideosKeepOnlyTheTabsItems() {
        val activity = launch()
        // Waits until the served list fills tab 0, so the data set below is not overwritten by a
        // late load.
        waitFor { activity.tab(0).rows().size == 8 }
        // Of one tab-1 item and one tab-0 item, only the tab-0 item reaches tab 0.
        activity.viewModel.allSongsFromGithubDb.value = mutableListOf(item("one", "1"), item("zero"))
        assertEquals(listOf("zero"), activity.tab(0).rows().map { it.text(R.id.titleTxt) })
    }

    @Test
    fun collectionsAndSongsLoadFromJson() {
        val viewModel = MainViewModel()
        viewModel.showMusicCollectionDetail("Mix", json)
        assertEquals("Mix", viewModel.musicCollectionTitle.value)
        // The collection drops the empty-id entry just as the parsers do.
        assertEquals(listOf("Kept"), viewModel.selectedMusicCollection.value!!.map { it.title })
        viewModel.loadAllSongs(json)
        assertEquals(listOf("v2"), viewModel.allSongsData.value!!.map { it.videoId })
    }
}
