/*
 * Looks up a row's title, thumbnail and song-count views once, at creation, so each later bind
 * reuses them without searching the view tree.
 */
package best.hh.musicplayerapp.bookmark

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import best.hh.musicplayerapp.R

class MusicCollectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
    val thumbnails: ImageView = itemView.findViewById(R.id.thumbnails)
    val songCount: TextView = itemView.findViewById(R.id.songCount)
}
