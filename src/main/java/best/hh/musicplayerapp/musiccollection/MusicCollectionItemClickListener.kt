/*
 * Captures the fragment and the bound item, and on a click hands the item's singer to the shared
 * view model's showMusicCollectionDetail; the listener does nothing else.
 */
package best.hh.musicplayerapp.musiccollection

import android.view.View
import best.hh.musicplayerapp.data.ContentData

/**
 * A tap on a collection opens the list of that collection's singer.
 */
internal class MusicCollectionItemClickListener(private val fragment: MusicCollectionGridFragmentLambda, private val item: ContentData.Item) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.mainViewModel.showMusicCollectionDetail(item.singer)
    }
}
