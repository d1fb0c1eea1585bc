/*
 * There is no native player. Each new current item sets the title and loads that item's watch page
 * in a WebView. The buttons only ask the shared view model to step the queue, and the result comes
 * back through currentPlayingMusic.
 */
package best.hh.musicplayerapp.musicplayer

import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import best.hh.musicplayerapp.R
import best.hh.musicplayerapp.main.MainViewModel
import org.koin.android.ext.android.inject

/**
 * Plays the current video on its YouTube page; previous and next move through the queue.
 */
class MusicPlayerActivity : FragmentActivity() {

    private val mainViewModel: MainViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_music_player)
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        // Observed with the activity as owner, so updates stop when the player is destroyed.
        mainViewModel.currentPlayingMusic.observe(this, Observer { item ->
            findViewById<TextView>(R.id.titleTextView).text = item.title
            webView.loadUrl("https://www.youtube.com/watch?v=" + item.videoId)
        })
        // Previous is moveToNextMusic(false). The tests expect both directions to wrap around the
        // ends of the queue.
        findViewById<TextView>(R.id.prevButton).setOnClickListener { mainViewModel.moveToNextMusic(false) }
        findViewById<TextView>(R.id.nextButton).setOnClickListener { mainViewModel.moveToNextMusic(true) }
    }

    companion object {
        /** Where the queue being played comes from. */
        enum class FROM { SELECTED_SONG, BOOKMARK, SELECTED_CHECKBOX }
    }
}
