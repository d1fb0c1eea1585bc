/*
 * Each test starts the data server, points the app's data URL setting at it, and builds
 * MainActivity under Robolectric through its full setup. Helpers then run the main looper, wait on
 * conditions, find tab fragments by tag, and force a RecyclerView to lay out so its rows can be
 * read. stopApp shuts down Koin and the server after each test.
 */
package best.hh.musicplayerapp

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import best.hh.musicplayerapp.main.BasePlayerFragment
import best.hh.musicplayerapp.main.MainActivity
import best.hh.musicplayerapp.main.MainViewModel
import githubraw.GithubRawServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app as Android starts it, with the stand-in of the GitHub raw host behind the data URL
 * setting.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    /**
     * This is a field initializer, and JUnit makes a new instance for each test method, so every
     * test gets its own server.
     */
    val server = GithubRawServer.start()
    val app: Context = RuntimeEnvironment.getApplication()

    fun dataUrl(file: String = "usoriginnews.json") = server.url("/best-hh/newsvideo-data/master/$file").toString()

    fun launch(file: String = "usoriginnews.json"): MainActivity {
        // commit writes synchronously, so the setting is stored before the activity reads it in
        // onCreate.
        app.getSharedPreferences(MainActivity.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(MainActivity.DATA_URL_KEY, dataUrl(file)).commit()
        // setup runs create, start and resume, so the first tab and its observers are live when
        // this returns.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds: the data comes on other threads. */
    fun waitFor(condition: () -> Boolean) {
        // Polls every 20 ms for up to 20 s, idling the looper each time so that posted results are
        // delivered; the final assert fails the test on a timeout.
        val deadline = System.currentTimeMillis() + 20000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }
        assertTrue(condition())
    }

    fun MainActivity.tab(position: Int) = supportFragmentManager.findFragmentByTag("tab$position") as BasePlayerFragment

    val MainActivity.viewModel: MainViewModel get() = tab(0).mainViewModel

    /** The rows the fragment's list shows, laid out. */
    fun Fragment.rows(): List<View> {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // An exact 1080 by 20000 size is tall enough for every list here, so each adapter position
        // gets a bound holder.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        recyclerView.layout(0, 0, 1080, 20000)
        // The !! assumes the layout above gave every position a holder.
        return (0 until recyclerView.adapter!!.itemCount).map { recyclerView.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @After
    fun stopApp() {
        // Koin is global, so it must stop before the next test's Application starts it again.
        stopKoin()
        server.shutdown()
    }
}
