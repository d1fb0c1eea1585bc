/*
 * Launches the app through the shared test base and waits until the first tab lays out rows. It
 * then prints the tab labels and each row's title, channel, duration and view count, and checks
 * nothing beyond that wait.
 */
package best.hh.musicplayerapp

import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Test

/**
 * The start run, not a test: `mvn -q test -Dtest=StartApp`. Android starts MainActivity from the
 * manifest with its Application; the stand-in of the GitHub raw host serves the day's data, and
 * the run prints the tab names and the rows of the first tab.
 */
class StartApp : AppTestBase() {
    @Test
    fun start() {
        val activity = launch()
        val latest = activity.tab(0)
        // waitFor fails the run if no rows appear within its time limit.
        waitFor { latest.rows().isNotEmpty() }
        val tabs = activity.findViewById<LinearLayout>(R.id.tabLayout)
        // Each label is read from the TextView that MainActivity built for its tab.
        println("Tabs: " + (0 until tabs.childCount).joinToString(" | ") { (tabs.getChildAt(it) as TextView).text })
        println("Latest videos:")
        latest.rows().forEach {
            println("  ${it.text(R.id.titleTxt)} | ${it.text(R.id.newsNameTextView)} | ${it.text(R.id.durationTextView)} | ${it.text(R.id.viewCountTextView)}")
        }
    }
}
