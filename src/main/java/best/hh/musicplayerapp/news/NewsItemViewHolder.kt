/*
 * Fills one list row from a ContentData.Item: the title text, user name, an optional Glide
 * thumbnail, the view count, whether the checkbox and duration show, the selection background and
 * finally the bookmark icon. Bookmark state lives in SharedHelper and is read again on every bind,
 * then written back onto the item's isBookmarked flag. bookmarkVideo and removeBookmarkVideo
 * change only the stored state and never touch the views, so a caller must call checkBookmark
 * afterwards for the icon to match.
 */
package best.hh.musicplayerapp.news

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import best.hh.musicplayerapp.R
import best.hh.musicplayerapp.data.BookmarkDTO
import best.hh.musicplayerapp.data.ContentData
import best.hh.musicplayerapp.extensions.html
import best.hh.musicplayerapp.extensions.time
import best.hh.musicplayerapp.util.SharedHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import it.emperor.animatedcheckbox.AnimatedCheckBox

class NewsItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var thumnailsImageView: ImageView = itemView.findViewById(R.id.thumbnails)
    var videoBookmarkImageView: ImageView = itemView.findViewById(R.id.videoBookmarkImageView)
    var viewCountTextView: TextView = itemView.findViewById(R.id.viewCountTextView)
    var title: TextView = itemView.findViewById(R.id.titleTxt)
    var content_layout: LinearLayout = itemView.findViewById(R.id.content_layout)
    var item_layout: LinearLayout = itemView.findViewById(R.id.item_layout)
    val checkBox: AnimatedCheckBox = itemView.findViewById(R.id.animatedCheckbox)
    val newsNameTextView: TextView = itemView.findViewById(R.id.newsNameTextView)
    val durationTextView: TextView = itemView.findViewById(R.id.durationTextView)

    /**
     * When isThumbnailsFromData is false no image load is started, so the thumbnail view keeps
     * whatever it already shows. isShowDuration defaults to false, so callers that omit it get a
     * hidden duration.
     */
    fun bind(index: Int, data: ContentData.Item, isShowCheckBox: Boolean, isThumbnailsFromData: Boolean, isShowDuration: Boolean = false) {
        // Title wins over videoName, and videoName over an empty string. For example, title "null"
        // with videoName "Song" shows "Song", since isNullOrEmpty treats the literal text "null"
        // as missing.
        title.html(
            if (!isNullOrEmpty(data.title)) data.title
            else if (!isNullOrEmpty(data.videoName)) data.videoName else "")
        newsNameTextView.html(data.userName)
        newsNameTextView.visibility = View.VISIBLE
        if (isThumbnailsFromData) {
            // RoundedCorners takes its radius in pixels. The error drawable replaces the image if
            // the load fails.
            Glide.with(itemView.context)
                .load(data.thumbnails)
                .apply(RequestOptions()
                    .transforms(CenterCrop(), RoundedCorners(10))
                    .error(R.drawable.error)
                ).into(thumnailsImageView)
        }
        // Plain concatenation, so a view value of 120 shows "Views 120".
        viewCountTextView.text = "Views " + data.view
        checkBox.visibility = if (isShowCheckBox) View.VISIBLE else View.GONE
        durationTextView.visibility = if (isShowDuration) View.VISIBLE else View.GONE
        // The colour is set on every bind because holders are reused. A duration of -5 turns red,
        // while 0 or more stays white.
        val color = if (data.duration < 0) R.color.red else R.color.white
        durationTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context, color))
        durationTextView.time(data.duration)
        // Selected rows get the eeeeee background and all others are reset to white, so a recycled
        // row never keeps an old highlight.
        val selectedColor = if (data.isSelected) R.color.eeeeee else R.color.white
        item_layout.setBackgroundColor(ContextCompat.getColor(itemView.context, selectedColor))
        checkBookmark(data)
    }

    @SuppressLint("SetTextI18n")
    fun bind(index: Int, data: ContentData.Item, isShowCheckBox: Boolean) {
        // Always loads the thumbnail and leaves the duration hidden.
        bind(index, data, isShowCheckBox, true)
    }

    // Empty text and the text "null" both count as missing
    fun isNullOrEmpty(value: String): Boolean {
        // The check is case-sensitive, so "NULL" counts as real text.
        return value.length == 0 || value == "null"
    }

    // Bookmark method
    fun bookmarkVideo(videoItem: ContentData.Item) {
        SharedHelper.bookmarkSongDTO(videoItem)
    }

    // Remove bookmark method
    fun removeBookmarkVideo(videoItem: ContentData.Item) {
        // Removal wraps the item in a BookmarkDTO tagged "video" rather than passing the item
        // directly.
        SharedHelper.removeSongDTO (BookmarkDTO("video", videoItem = videoItem))
    }

    // Check and update the bookmark icon based on the bookmark status
    fun checkBookmark(data: ContentData.Item) {
        // An item counts as bookmarked only when the stored map has an entry for its videoId. The
        // result is also written back onto the item itself.
        data.isBookmarked = SharedHelper.getBookmarkDTO()[data.videoId] != null
        videoBookmarkImageView.setImageResource(if (data.isBookmarked) R.drawable.icon_bookmarked else R.drawable.icon_bookmark)
    }
}
