/*
 * Binds one ContentData.Item into a MusicCollectionViewHolder, showing the singer as HTML text, a
 * center-cropped rounded thumbnail loaded by Glide that falls back to an error drawable, a song
 * count, and a click listener that passes the fragment and item to
 * MusicCollectionItemClickListener.
 */
package best.hh.musicplayerapp.musiccollection

import best.hh.musicplayerapp.R
import best.hh.musicplayerapp.bookmark.MusicCollectionViewHolder
import best.hh.musicplayerapp.data.ContentData
import best.hh.musicplayerapp.extensions.html

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

internal class MusicCollectionItemBinder(private val fragment: MusicCollectionGridFragmentLambda) : Function3<MusicCollectionViewHolder, Int, ContentData.Item, Unit> {
    override fun invoke(holder: MusicCollectionViewHolder, position: Int, item: ContentData.Item) {
        holder.titleTextView.html(item.singer)

        val options = RequestOptions()
            .transforms(CenterCrop(), RoundedCorners(10))
            .error(R.drawable.error)
        Glide.with(holder.itemView.context)
            .load(item.thumbnails)
            .apply(options)
            .into(holder.thumbnails)

        // Adds one to sameSingerSize, so a stored value of 2 is displayed as 3.
        holder.songCount.text = (item.sameSingerSize.get() + 1).toString()

        holder.itemView.setOnClickListener(MusicCollectionItemClickListener(fragment, item))
    }
}
