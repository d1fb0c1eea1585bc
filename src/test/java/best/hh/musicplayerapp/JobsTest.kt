/*
 * Drives the app as a user would. It launches MainActivity against the data server and waits for
 * the eight latest rows. It then taps rows, checkboxes, bookmark icons and dialog buttons, and
 * checks what the views, the view model, Room, SharedHelper and the started intents show
 * afterwards. Taps run synchronously, but fragment transactions and loaded data need idle or
 * waitFor before anything is asserted. AdLoader.deliveredAd, reset after every test, decides
 * whether back shows the ad dialog or the sharing dialog.
 */
package best.hh.musicplayerapp

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.room.Room
import best.hh.musicplayerapp.ad.BackAdmobDialogFragment
import best.hh.musicplayerapp.ad.BackDialogSharing
import best.hh.musicplayerapp.db.AppDatabase
import best.hh.musicplayerapp.main.MainActivity
import best.hh.musicplayerapp.main.MainViewModel
import best.hh.musicplayerapp.musiccollection.MusicCollectionGridFragmentLambda
import best.hh.musicplayerapp.musiccollection.MusicCollectionListFragment
import best.hh.musicplayerapp.musicplayer.MusicPlayerActivity
import best.hh.musicplayerapp.news.NewsDetailListFragment
import best.hh.musicplayerapp.news.NewsListFragment
import best.hh.musicplayerapp.util.DateUtil
import best.hh.musicplayerapp.util.SharedHelper
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.formats.UnifiedNativeAd
import it.emperor.animatedcheckbox.AnimatedCheckBox
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * One test a job of the app, through MainActivity as Android starts it.
 */
class JobsTest : AppTestBase() {

    /**
     * The first tab's titles in display order; other tests index into this list to name rows.
     */
    private val latestTitles = listOf("World News Tonight: Full Broadcast", "Senate votes on the budget deal",
        "Nightly News: Full Broadcast", "Border report", "Storm moves up the East Coast", "Markets close higher",
        "Wildfire forces evacuations", "ABC News Live")

    private fun launchWithData(): MainActivity {
        val activity = launch()
        // Eight rows is the full latest list, so later taps never land on a half-filled tab.
        waitFor { activity.tab(0).rows().size == 8 }
        return activity
    }

    /**
     * The fragment now in the detail container, or null at the root.
     */
    private fun MainActivity.detail() = supportFragmentManager.findFragmentById(R.id.detailContainer)

    /**
     * The web dialog's content view holds the WebView as its first child, and its last loaded URL
     * is what the tap opened.
     */
    private fun webViewUrl() = shadowOf(ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.content)
        .let { (it as android.view.ViewGroup).getChildAt(0) as WebView }).lastLoadedUrl

    /** Starts the player that MainActivity asked for. */
    private fun MainActivity.player(): MusicPlayerActivity {
        // Robolectric only records the intent, so the player is built by hand from it after
        // checking its target.
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(MusicPlayerActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MusicPlayerActivity::class.java, intent).setup().get()
    }

    @After
    fun noAd() {
        // Cleared so that an ad set by one test does not reach the next test's back press.
        AdLoader.deliveredAd = null
    }

    @Test
    fun startShowsTheTabsAndTheLatestVideosChannelByChannel() {
        val activity = launchWithData()
        val tabs = activity.findViewById<LinearLayout>(R.id.tabLayout)
        // The labels come from R.array.tabs, in this order.
        assertEquals(listOf("Latest", "Channels", "Web News", "Collections", "Picks", "Bookmarks"),
            (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() })
        val rows = activity.tab(0).rows()
        assertEquals(latestTitles, rows.map { it.text(R.id.titleTxt) })
        assertEquals("ABC News", rows[0].text(R.id.newsNameTextView))
        // Arriving data also hides the tab's progress bar.
        assertEquals(View.GONE, activity.tab(0).requireView().findViewById<View>(R.id.llProgressBar).visibility)
    }

    @Test
    fun loadAllJsonStoresTheDayAndReadsRoomOnTheSameDay() {
        launchWithData()
        val dao = Room.databaseBuilder(app, AppDatabase::class.java, "mydb").allowMainThreadQueries().build().getContentDataDAO()
        // The fetched file yields eight videos and seven musician rows in Room.
        assertEquals(8, dao.getItems().size)
        assertEquals(7, dao.getMusicians().size)
        // A successful load stores today's day as the update time.
        assertEquals(DateUtil.getyyyyMMdd(), SharedHelper.getUpdateTime())

        // A second view model on the same day must take its lists from Room, so the server still
        // counts only one request.
        val sameDay = MainViewModel()
        sameDay.loadAllJson(app, BuildConfig.JSON_ARRAY.toList(), dataUrl())
        waitFor { sameDay.allSongsFromGithubDb.value!!.size == 8 && sameDay.collectionGridListPreview.value!!.size == 4 }
        assertEquals(1, server.requestCount)
    }

    @Test
    fun aFailedLoadToastsTheNetworkError() {
        // The server has no such file, so the load fails.
        launch("missing.json")
        waitFor { ShadowToast.getTextOfLatestToast()?.contains("Network Error") == true }
        // A failed load leaves the update day empty.
        assertEquals("", SharedHelper.getUpdateTime())
    }

    @Test
    fun picksShowTheBundledList() {
        // Tab 4 is the SongFragment given BuildConfig.JSON_ARRAY[0].
        val picks = launchWithData().tab(4)
        assertEquals(listOf("Inside the newsroom", "The long road home", "Made in America", "Full interview",
            "Roundtable", "Week in review", "Newsline"), picks.rows().map { it.text(R.id.titleTxt) })
        assertTrue(picks.rows().all { it.text(R.id.viewCountTextView) != "Views 1212" })
    }

    @Test
    fun aChannelOpensItsVideosAndBackReturns() {
        val activity = launchWithData()
        val channels = activity.tab(1) as NewsListFragment
        val rows = channels.rows()
        assertEquals(listOf("ABC News", "CNN", "NBC News", "Fox News"), rows.map { it.text(R.id.newsNameTextView) })
        // getNewsImage maps a channel name to its logo, and an unknown name falls back to the same
        // logo as the first channel.
        assertEquals(listOf(R.drawable.abc, R.drawable.cn, R.drawable.nbc, R.drawable.fox, R.drawable.abc),
            listOf("ABC News", "CNN", "NBC News", "Fox News", "Local 5").map { channels.getNewsImage(it) })

        // Tapping the second channel opens its detail list; idle lets the fragment transaction
        // commit.
        rows[1].findViewById<View>(R.id.content_layout).performClick()
        idle()
        val detail = activity.detail() as NewsDetailListFragment
        assertEquals("CNN", detail.requireView().text(R.id.toolbar_title))
        assertEquals(listOf("Senate votes on the budget deal", "Markets close higher"), detail.rows().map { it.text(R.id.titleTxt) })

        // The toolbar back pops the detail, and because the back stack was not empty, no exit
        // dialog appears.
        detail.requireView().findViewById<View>(R.id.btnBack).performClick()
        idle()
        assertNull(activity.detail())
        assertNull(activity.supportFragmentManager.findFragmentByTag("backDialogSharing"))

        // A channel opened by its URL is titled with its name.
        activity.viewModel.showNewsDetailList("https://www.youtube.com/user/NHKWorld")
        idle()
        assertEquals("NHK WORLD-JAPAN", activity.detail()!!.requireView().text(R.id.toolbar_title))
    }

    @Test
    fun aWebSiteOpensInTheWebView() {
        val web = launchWithData().tab(2)
        // The web list loads separately, so it is waited for on its own.
        waitFor { web.rows().size == 8 }
        assertEquals("ABC News", web.rows()[0].text(R.id.titleTxt))
        // Tapping a site opens it in a dialog's WebView rather than in a new activity.
        web.rows()[1].findViewById<View>(R.id.content_layout).performClick()
        assertEquals("https://edition.cnn.com/", webViewUrl())
    }

    @Test
    fun aTappedVideoPlaysAndNextAndPreviousWrapThroughTheQueue() {
        val activity = launchWithData()
        // Tapping the first latest video starts the player activity.
        activity.tab(0).rows()[0].findViewById<View>(R.id.content_layout).performClick()
        val player = activity.player()
        val title = { player.findViewById<TextView>(R.id.titleTextView).text.toString() }
        assertEquals("World News Tonight: Full Broadcast", title())
        assertEquals("https://www.youtube.com/watch?v=Kd3mR8xQp2A", shadowOf(player.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // Previous from the first item wraps to the last item of the queue. Two nexts then wrap
        // back through the first item to the second.
        player.findViewById<View>(R.id.prevButton).performClick()
        assertEquals("Border report", title())
        player.findViewById<View>(R.id.nextButton).performClick()
        player.findViewById<View>(R.id.nextButton).performClick()
        assertEquals("Storm moves up the East Coast", title())

        // Tab 4's seventh row opens in the web dialog instead, and no player activity is started.
        val nhk = activity.tab(4).rows()[6]
        nhk.findViewById<View>(R.id.content_layout).performClick()
        assertEquals("https://www.youtube.com/watch?v=Yn8gH1vCf6O", webViewUrl())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun checkedVideosPlayAsAQueueOrAreCancelled() {
        val activity = launchWithData()
        val bar = activity.findViewById<View>(R.id.selectedPlayerLayout)
        assertEquals(View.GONE, bar.visibility)
        val rows = activity.tab(0).rows()
        // Row 2 is checked before row 0, and the queue keeps that order.
        rows[2].findViewById<AnimatedCheckBox>(R.id.animatedCheckbox).performClick()
        rows[0].findViewById<AnimatedCheckBox>(R.id.animatedCheckbox).performClick()
        assertEquals(View.VISIBLE, bar.visibility)

        // The queue plays in the order the videos were checked, so the player opens on the first
        // one checked.
        activity.findViewById<View>(R.id.playSelectedButton).performClick()
        assertEquals("Nightly News: Full Broadcast", activity.player().findViewById<TextView>(R.id.titleTextView).text.toString())
        assertEquals(listOf(latestTitles[2], latestTitles[0]), activity.viewModel.currentPlayingMusicList.value!!.map { it.title })

        // Cancel clears the checks, hides the bar and redraws every row unchecked.
        activity.findViewById<View>(R.id.cancelSelectedButton).performClick()
        assertEquals(View.GONE, bar.visibility)
        assertTrue(activity.tab(0).rows().none { it.findViewById<AnimatedCheckBox>(R.id.animatedCheckbox).isChecked })
    }

    @Test
    fun bookmarksShowInTheirTabSurviveARestartAndPlayInBookmarkOrder() {
        val activity = launchWithData()
        // createdFromResId tells which drawable the bookmark icon was set from.
        val icon = { main: MainActivity, row: Int -> shadowOf(main.tab(0).rows()[row].findViewById<ImageView>(R.id.videoBookmarkImageView).drawable).createdFromResId }
        val titles = { main: MainActivity -> main.tab(5).rows().map { it.text(R.id.titleTxt) } }
        assertEquals(R.drawable.icon_bookmark, icon(activity, 3))
        // Row 3 is bookmarked, then row 0, and the bookmark tab lists them in that order, not in
        // list order.
        activity.tab(0).rows()[3].findViewById<View>(R.id.videoBookmarkImageView).performClick()
        activity.tab(0).rows()[0].findViewById<View>(R.id.videoBookmarkImageView).performClick()
        assertEquals(R.drawable.icon_bookmarked, icon(activity, 3))
        assertEquals(listOf("Border report", latestTitles[0]), titles(activity))

        // A restart: a new process makes a new MainViewModel.
        stopKoin()
        (app as MainApplication).onCreate()
        // A fresh Koin graph and a new activity must read the bookmarks back from SharedHelper's
        // preferences, which Robolectric keeps for the rest of the test.
        val restarted = launchWithData()
        assertEquals(R.drawable.icon_bookmarked, icon(restarted, 3))
        assertEquals(listOf("Border report", latestTitles[0]), titles(restarted))
        // Playing the second bookmark makes all the bookmarks the queue, in bookmark order, so
        // next wraps round to the first.
        restarted.tab(5).rows()[1].findViewById<View>(R.id.content_layout).performClick()
        val player = restarted.player()
        val title = { player.findViewById<TextView>(R.id.titleTextView).text.toString() }
        assertEquals(latestTitles[0], title())
        assertEquals(listOf("Border report", latestTitles[0]), restarted.viewModel.currentPlayingMusicList.value!!.map { it.title })
        player.findViewById<View>(R.id.nextButton).performClick()
        assertEquals("Border report", title())

        // Removing the bookmark from the bookmark tab updates both that tab and the icon in the
        // latest list.
        restarted.tab(5).rows()[1].findViewById<View>(R.id.videoBookmarkImageView).performClick()
        assertEquals(listOf("Border report"), titles(restarted))
        assertEquals(R.drawable.icon_bookmark, icon(restarted, 0))
        // Only the remaining video stays in the stored map, keyed by its videoId.
        assertEquals(setOf("Rm4tY9eIo2H"), SharedHelper.getBookmarkDTO().keys)
    }

    @Test
    fun aCollectionOpensItsSongsWhichPlayAsTheQueue() {
        val activity = launchWithData()
        val collections = activity.tab(3)
        // Collections arrive through their own observer, so the test waits for them separately.
        waitFor { collections.rows().size == 4 }
        val counts = { collections.rows().associate { it.text(R.id.titleTextView) to it.text(R.id.songCount) } }
        val expected = mapOf("60 Minutes" to "3", "Meet the Press" to "2", "PBS NewsHour" to "1", "NHK WORLD-JAPAN" to "1")
        assertEquals(expected, counts())
        (collections as MusicCollectionGridFragmentLambda).dataSource.invalidateAll()
        assertEquals(expected, counts())

        val sixtyMinutes = collections.rows().first { it.text(R.id.titleTextView) == "60 Minutes" }

        // A tap on the cell opens the collection list through the view model, and idle commits the
        // detail transaction.
        sixtyMinutes.performClick()
        idle()
        val list = activity.detail() as MusicCollectionListFragment
        assertEquals("60 Minutes", list.requireView().text(R.id.toolbar_title))
        assertEquals(3, list.rows().size)
        list.rows()[1].findViewById<View>(R.id.content_layout).performClick()
        // The player title joins the collection name and the song title.
        assertEquals("60 Minutes - The long road home", activity.player().findViewById<TextView>(R.id.titleTextView).text.toString())
        // The whole collection, all three songs, becomes the queue.
        assertEquals(3, activity.viewModel.currentPlayingMusicList.value!!.size)
    }

    @Test
    fun backAtTheRootAsksBeforeTheAppCloses() {
        val activity = launchWithData()
        // With no ad delivered, back at the root shows the sharing dialog.
        activity.onBackPressed()
        idle()
        val sharing = activity.supportFragmentManager.findFragmentByTag("backDialogSharing") as BackDialogSharing
        // Continue closes the dialog without finishing the activity.
        sharing.requireView().findViewById<View>(R.id.tv_continue).performClick()
        idle()
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        idle()
        // Share starts a chooser whose wrapped intent is ACTION_SEND, with text ending in the
        // application id.
        sharing.requireView().findViewById<View>(R.id.sharingImageView).performClick()
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(BuildConfig.APPLICATION_ID))
        idle()

        activity.onBackPressed()
        idle()
        // Finish is the only button here that ends the activity.
        sharing.requireView().findViewById<View>(R.id.tv_finish).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backAtTheRootShowsTheDeliveredNativeAd() {
        // A delivered ad makes back show the ad dialog with the ad's headline.
        AdLoader.deliveredAd = object : UnifiedNativeAd() {
            override val headline = "Headline of the ad"
        }
        val activity = launchWithData()
        activity.onBackPressed()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("backAdmobDialog") as BackAdmobDialogFragment
        assertEquals("Headline of the ad", dialog.requireView().text(R.id.nativeView))
        // With an ad present, the dialog's empty text stays hidden.
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.emptyTextView).visibility)
        // Finish ends the activity from this dialog too.
        dialog.requireView().findViewById<View>(R.id.tv_finish).performClick()
        assertTrue(activity.isFinishing)
    }
}
