/*
 * Sets up app-wide state at launch: SharedHelper gets the application before Koin starts, so it is
 * ready before any injected view model exists.
 */
package best.hh.musicplayerapp

import android.app.Application
import best.hh.musicplayerapp.main.MainViewModel
import best.hh.musicplayerapp.song.SongViewModel
import best.hh.musicplayerapp.util.SharedHelper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module

class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        SharedHelper.init(this)
        startKoin {
            modules(module {
                // one MainViewModel for MainActivity, MusicPlayerActivity and every list fragment
                single { MainViewModel() }
                // Unlike single, viewModel gives each owning activity or fragment its own
                // SongViewModel.
                viewModel { SongViewModel() }
            })
        }
    }
}
