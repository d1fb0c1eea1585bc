/*
 * loadSongList clears the list without notifying, then adds the parsed, setRandomViews-processed
 * items, so observers get a single change instead of an empty list first.
 */
package best.hh.musicplayerapp.song

import androidx.lifecycle.ViewModel
import best.hh.musicplayerapp.data.ContentData
import best.hh.musicplayerapp.extensions.parseSongList
import best.hh.musicplayerapp.extensions.setRandomViews
import best.hh.musicplayerapp.livedata.ListLiveData

class SongViewModel : ViewModel() {
    var songListLiveData = ListLiveData<ContentData.Item>()

    fun loadSongList(json: String) {
        songListLiveData.clear(false)
        songListLiveData.addAll(setRandomViews(parseSongList(json)))
    }
}
