/*
 * Builds a row of text tabs from R.array.tabs and adds one fragment per tab, once, under the tags
 * tab0 to tab5. It switches between them by hiding and showing, not replacing, so each tab keeps
 * its view. It wires the shared MainViewModel's events to toasts, the player activity and detail
 * fragments, starts loading bookmarks and data, and loads a native ad in the background. Back
 * first pops any open detail, then shows the ad dialog if an ad arrived, and otherwise the sharing
 * dialog.
 */
package best.hh.musicplayerapp.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import best.hh.musicplayerapp.BuildConfig
import best.hh.musicplayerapp.R
import best.hh.musicplayerapp.ad.BackAdmobDialogFragment
import best.hh.musicplayerapp.ad.BackDialogSharing
import best.hh.musicplayerapp.bookmark.BookmarkFragment
import best.hh.musicplayerapp.musiccollection.MusicCollectionGridFragmentLambda
import best.hh.musicplayerapp.musiccollection.MusicCollectionListFragment
import best.hh.musicplayerapp.musicplayer.MusicPlayerActivity
import best.hh.musicplayerapp.news.NewsDetailListFragment
import best.hh.musicplayerapp.news.NewsListFragment
import best.hh.musicplayerapp.news.NewsWebListFragment
import best.hh.musicplayerapp.song.SongFragment
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import org.koin.android.ext.android.inject

/**
 * The tabs of lists, the bar of checked videos, and the exit dialog. A channel or a collection
 * opens over the tabs, and back returns.
 */
class MainActivity : FragmentActivity() {

    private val mainViewModel: MainViewModel by inject()
    /**
     * Both dialogs are created once with the activity and reused by every back press, which is why
     * onBackPressed checks isShowing before showing one again.
     */
    private val backAdmobDialog = BackAdmobDialogFragment.newInstance()
    private val backDialogSharing = BackDialogSharing.newInstance()
    /**
     * Stays null until the ad loader calls back, and onBackPressed reads it to pick which dialog
     * to show.
     */
    private var nativeAd: UnifiedNativeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val tabLayout = findViewById<LinearLayout>(R.id.tabLayout)
        resources.getStringArray(R.array.tabs).forEachIndexed { position, name ->
            val tab = TextView(this).apply {
                text = name
                // These padding values are pixels, not dp.
                setPadding(16, 24, 16, 24)
                setOnClickListener { showTab(position) }
            }
            // A width of 0 with weight 1 splits the bar evenly among the tabs.
            tabLayout.addView(tab, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        // Only on a fresh start: after a recreation the fragment manager restores the tagged
        // fragments itself, and adding them again would stack duplicates in the container.
        if (savedInstanceState == null) {
            // This order must match R.array.tabs, because showTab finds tab i by the tag tab$i.
            val tabs = listOf(SongFragment.newInstance("", 0), NewsListFragment.newInstance(), NewsWebListFragment.newInstance(),
                MusicCollectionGridFragmentLambda.newInstance(), SongFragment.newInstance(BuildConfig.JSON_ARRAY[0], 0), BookmarkFragment())
            // commitNow makes the fragments findable by tag before showTab(0) runs below.
            supportFragmentManager.beginTransaction().apply {
                tabs.forEachIndexed { position, fragment -> add(R.id.container, fragment, "tab$position") }
            }.commitNow()
        }
        // Runs on every creation, so after a recreation the first tab is selected again.
        showTab(0)

        mainViewModel.toastEvent.observe(this, Observer { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() })
        mainViewModel.playMusicEvent.observe(this, Observer { startActivity(Intent(this, MusicPlayerActivity::class.java)) })
        mainViewModel.showNewsDetailList.observe(this, Observer { showDetail(NewsDetailListFragment.newInstance(it)) })
        mainViewModel.showMusicCollectionList.observe(this, Observer { showDetail(MusicCollectionListFragment()) })
        // The bottom bar follows the checked list: any checked video shows it and an empty list
        // hides it, through the view model's visibility LiveData observed below.
        mainViewModel.videoSelectedList.observe(this, Observer { mainViewModel.showSelectedPlayerLayout(it.isNotEmpty()) })
        mainViewModel.visibilityForMainActivityFabAndPlayerlayout.observe(this, Observer { isShow ->
            findViewById<View>(R.id.selectedPlayerLayout).visibility = if (isShow) View.VISIBLE else View.GONE
        })
        findViewById<View>(R.id.playSelectedButton).setOnClickListener { mainViewModel.playSelectedCheckboxMusic() }
        findViewById<View>(R.id.cancelSelectedButton).setOnClickListener {
            // Unchecks the videos in the view model, then calls notifyAllList so the lists redraw
            // their checkboxes, which the tests expect to be cleared.
            mainViewModel.cancelAllCheckedMusic()
            mainViewModel.notifyAllList()
        }

        mainViewModel.loadBookmark()
        // The data URL is read on every start, so a value written to the settings preferences, as
        // the test base does, replaces the bundled resource.
        mainViewModel.loadAllJson(this, BuildConfig.JSON_ARRAY.toList(), dataUrl())
        // nativeAd is set only if an ad loads; otherwise it stays null and back falls through to
        // the sharing dialog.
        AdLoader.Builder(this, getString(R.string.native_ad_unit_id))
            .forUnifiedNativeAd { nativeAd = it }
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /**
     * The data URL: the setting data_url of the SharedPreferences "settings", else R.string.data_url.
     */
    private fun dataUrl(): String =
        getSharedPreferences(SETTINGS, MODE_PRIVATE).getString(DATA_URL_KEY, null) ?: getString(R.string.data_url)

    /**
     * Recolours every tab and, in one transaction, shows the chosen fragment and hides the rest. A
     * position whose fragment is not found is only recoloured.
     */
    private fun showTab(position: Int) {
        val tabLayout = findViewById<LinearLayout>(R.id.tabLayout)
        val transaction = supportFragmentManager.beginTransaction()
        for (i in 0 until tabLayout.childCount) {
            (tabLayout.getChildAt(i) as TextView).setTextColor(getColor(if (i == position) R.color.red else android.R.color.black))
            val fragment = supportFragmentManager.findFragmentByTag("tab$i") ?: continue
            if (i == position) transaction.show(fragment) else transaction.hide(fragment)
        }
        // A plain commit, so the switch applies on a later main-loop pass rather than at once.
        transaction.commit()
    }

    /**
     * Details go into a separate container on the back stack, so back or the toolbar button
     * removes them and reveals the tabs unchanged.
     */
    private fun showDetail(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .add(R.id.detailContainer, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onBackPressed() {
        // A detail on the back stack is popped first, so the exit dialogs appear only at the root.
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
            return
        }
        val ad = nativeAd
        if (ad != null) {
            // A second back press while this dialog is up does nothing.
            if (backAdmobDialog.isShowing) return
            backAdmobDialog.setNativeAd(ad)
            // The listener is set before every show, and finishing the activity is its only
            // action.
            backAdmobDialog.setClickListener { finish() }
            backAdmobDialog.show(supportFragmentManager, "backAdmobDialog")
        } else {
            if (backDialogSharing.isShowing) return
            backDialogSharing.setOnClickListener(object : BackDialogSharing.OnClickListener {
                override fun onShare() {
                    // The shared text is the app's store page, built from the application id.
                    val share = Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID)
                    startActivity(Intent.createChooser(share, getString(R.string.app_name)))
                }

                override fun onFinish() {
                    finish()
                }
            })
            backDialogSharing.show(supportFragmentManager, "backDialogSharing")
        }
    }

    /**
     * The test base uses these keys to write the data URL setting before launching.
     */
    companion object {
        const val SETTINGS = "settings"
        const val DATA_URL_KEY = "data_url"
    }
}
