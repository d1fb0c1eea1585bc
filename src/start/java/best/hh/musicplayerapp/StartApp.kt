package best.hh.musicplayerapp

import android.content.Context
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import best.hh.musicplayerapp.main.MainActivity
import githubraw.GithubRawServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start run (not a test): `mvn -q test -Dtest=StartApp`. Android starts MainActivity from the
 * manifest with its Application; the stand-in of the GitHub raw host serves the day's data, and
 * the run prints the tab names and the rows of the first tab.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = GithubRawServer.start()
        RuntimeEnvironment.getApplication()
            .getSharedPreferences(MainActivity.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(MainActivity.DATA_URL_KEY, server.url("/best-hh/newsvideo-data/master/usoriginnews.json").toString())
            .commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val recyclerView = activity.supportFragmentManager.findFragmentByTag("tab0")!!.requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
        val deadline = System.currentTimeMillis() + 20000
        while (recyclerView.adapter!!.itemCount == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        recyclerView.measure(0, 0)
        recyclerView.layout(0, 0, 1080, 20000)
        val tabs = activity.findViewById<LinearLayout>(R.id.tabLayout)
        println("Tabs: " + (0 until tabs.childCount).joinToString(" | ") { (tabs.getChildAt(it) as TextView).text })
        println("Latest videos:")
        for (i in 0 until recyclerView.childCount) {
            val row = recyclerView.getChildAt(i)
            val text = { id: Int -> row.findViewById<TextView>(id).text }
            println("  ${text(R.id.titleTxt)} | ${text(R.id.newsNameTextView)} | ${text(R.id.durationTextView)} | ${text(R.id.viewCountTextView)}")
        }
        server.shutdown()
    }
}
