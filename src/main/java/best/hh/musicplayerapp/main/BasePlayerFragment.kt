/*
 * Gives every list fragment the same injected view model, which Koin resolves lazily when
 * mainViewModel is first read.
 */
package best.hh.musicplayerapp.main

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject

/**
 * The base of the list fragments: mainViewModel is the one MainViewModel that MainActivity and
 * MusicPlayerActivity share.
 */
open class BasePlayerFragment : Fragment() {
    val mainViewModel: MainViewModel by inject()
}
