/*
 * Fills one web-news list row from a WebNewsDTO. It sets the title text directly and loads the
 * image through Glide, with a centre crop, rounded corners and an error drawable. The image is
 * found by turning the DTO's drawable name into a resource id at runtime. The three-argument bind
 * only forwards to the two-argument one.
 */
package best.hh.musicplayerapp.news

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import best.hh.musicplayerapp.R
import best.hh.musicplayerapp.data.WebNewsDTO
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class NewsWebItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var thumnailsImageView: ImageView = itemView.findViewById(R.id.thumbnails)
    var title: TextView = itemView.findViewById(R.id.titleTxt)
    var content_layout: LinearLayout = itemView.findViewById(R.id.content_layout)
    var item_layout: LinearLayout = itemView.findViewById(R.id.item_layout)

    fun bind(index: Int, data: WebNewsDTO) {
        val context = itemView.context
        title.text = data.title
        with(Glide.with(context)){
            // getIdentifier searches this app's package for a drawable named exactly imageName and
            // returns 0 when none exists. The error drawable covers a failed load.
            load(context.resources.getIdentifier(data.imageName, "drawable", context.packageName))
                .apply(
                    RequestOptions()
                    .transforms(CenterCrop(), RoundedCorners(10))
                    .error(R.drawable.error)
                ).into(thumnailsImageView)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bind(index: Int, data: WebNewsDTO, isShowCheckBox: Boolean) {
        // isShowCheckBox has no effect here, so the row looks the same whatever value is passed.
        bind(index, data)
    }
}
