/*
 * Shows the videos of one news channel in a vertical list, with a back button and a toolbar title.
 * newInstance stores the channel URL in the arguments. When that URL is present, onActivityCreated
 * sets up the list over dataSource and observes the view model's full video list. Each emission
 * keeps the items whose userName equals the URL and replaces the list contents with them. Row
 * taps, checkbox changes and bookmark taps all go through mainViewModel, and any notifyAllEvent
 * rebinds every row.
 */
package best.hh.musicplayerapp.news

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import best.hh.musicplayerapp.R
import best.hh.musicplayerapp.data.ContentData
import best.hh.musicplayerapp.extensions.argumentOrEmpty
import best.hh.musicplayerapp.main.BasePlayerFragment
import com.afollestad.recyclical.datasource.DataSource
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.setup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.thefinestartist.finestwebview.FinestWebView

class NewsDetailListFragment : BasePlayerFragment() {

    /**
     * Backing list for the RecyclerView; it starts empty and is refilled on each
     * allSongsFromGithubDb emission, so the rows hold only the latest filtered result.
     */
    val dataSource: DataSource<ContentData.Item> = dataSourceTypedOf(arrayListOf())

    /**
     * Searched by getNewsName, whose branches rely on this order: index i maps to the i-th display
     * name there.
     */
    val urls = arrayOf("https://www.youtube.com/user/weathernews" //ウェザーニュース
        , "https://www.youtube.com/user/ANNnewsCH" //ANNnewsCH
        , "https://www.youtube.com/user/tbsnewsi" //TBS NEWS
        , "https://www.youtube.com/user/asahicom"//朝日新聞社
        , "https://www.youtube.com/channel/UCoitd9TlounADo7loawSXgA" //アジアニュース24
        , "https://www.youtube.com/channel/UCCcey5CP5GDZeom987gqTdg" //BBC News Japan
        , "https://www.youtube.com/user/NHKWorld" //NHK WORLD-JAPAN
        , "https://www.youtube.com/channel/UCkKVQ_GNjd8FbAuT6xDcWgg" //テレ東NEWS
        , "https://www.youtube.com/user/TomoNewsJP" //TomoNews Japan
        , "https://www.youtube.com/user/theatertelevision") //DHC Television

    companion object {

        const val NEWS_URL = "NEWSURL"

        // The list filter compares this string for exact equality with each item's userName, so
        // pass it in that same form.
        fun newInstance(url: String): NewsDetailListFragment {
            val args = Bundle()
            args.putString(NEWS_URL, url)
            val f = NewsDetailListFragment()
            f.arguments = args
            return f
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_news_detail_recyclerview, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Rows are rebound whenever they are recycled, so every listener and every piece of state
        // below is set again on each bind.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setup {
            withDataSource(dataSource)
            withLayoutManager(LinearLayoutManager(context))
            withItem<ContentData.Item, NewsItemViewHolder>(R.layout.item_songs) {
                onBind(::NewsItemViewHolder) { index, item ->
                    bind(index, item, true, false, true)
                    checkBox.setOnChangeListener { newState ->
                        mainViewModel.selectVideo(item, newState)
                    }
                    val options = RequestOptions().transforms(
                        CenterCrop(), RoundedCorners(10)
                    ).error(R.drawable.error)
                    Glide.with(itemView.context).load(item.thumbnails).apply(options)
                        .into(thumnailsImageView)
                    // Chooses remove or add from the item's current isBookmarked flag, then
                    // invalidates only this row so its icon is redrawn, and reloads bookmarks in
                    // the view model.
                    videoBookmarkImageView.setOnClickListener {
                        if (item.isBookmarked) removeBookmarkVideo(item)
                        else bookmarkVideo(item)
                        checkBookmark(item)
                        dataSource.invalidateAt(index)
                        mainViewModel.loadBookmark()
                    }
                    // Reads the selection from the view model rather than the view, because a
                    // recycled holder may still show a previous item's state.
                    checkBox.setChecked(mainViewModel.isSelectedVideo(item))
                    content_layout.setOnClickListener {
                        // NHK World videos open in a web view instead of the player
                        if (item.sourceUrl.contains("user/NHKWorld")) {
                            FinestWebView.Builder(requireActivity())
                                .setCustomAnimations(0, 0, 0, 0)
                                .show("https://www.youtube.com/watch?v=" + item.videoId)
                        } else {
                            mainViewModel.playMusic(item)
                        }
                    }
                }
            }
        }
        // Any emitted value, true or false, triggers a full rebind, so checkbox and bookmark
        // states are read again.
        mainViewModel.notifyAllEvent.observe(
            viewLifecycleOwner, Observer<Boolean> {
                dataSource.invalidateAll()
            }
        )

        // Without a URL argument, nothing is observed, the list stays empty and this code never
        // hides the progress bar.
        val argNewsUrl = argumentOrEmpty(NEWS_URL)
        if (argNewsUrl.isNotEmpty()) {
            mainViewModel.allSongsFromGithubDb.observe(
                viewLifecycleOwner, Observer { apiResponse ->
                    if (apiResponse.isEmpty()) {
                        // An empty emission leaves the current rows and the progress bar
                        // untouched, so the loading state persists until data arrives.
                        return@Observer
                    }
                    val result = apiResponse.filter {
                        it.userName == argNewsUrl
                    }
                    // The title falls back to the raw URL when getNewsName finds no match.
                    requireView().findViewById<TextView>(R.id.toolbar_title).text = getNewsName(argNewsUrl).ifEmpty { argNewsUrl }
                    // Clearing before adding replaces the rows on every emission instead of
                    // appending to them. A response with no matching userName gives an empty list
                    // but still hides the progress bar.
                    dataSource.clear()
                    dataSource.addAll(result)
                    if (apiResponse.isNotEmpty()) {
                        requireView().findViewById<View>(R.id.llProgressBar).visibility = View.GONE
                    }
                }
            )
        }
    }

    /**
     * Returns the name for the first entry of urls that contains url as a substring, so partial
     * input also matches: "user/tbsnewsi" is found in urls[2] and yields "TBS NEWS". With no match
     * it returns an empty string.
     */
    fun getNewsName(url: String): String {
        return when {
            urls[0].contains(url) -> {
                "ウェザーニュース"
            }
            urls[1].contains(url) -> {
                "ANNnewsCH"
            }
            urls[2].contains(url) -> {
                "TBS NEWS"
            }
            urls[3].contains(url) -> {
                "朝日新聞社"
            }
            urls[4].contains(url) -> {
                "アジアニュース24"
            }
            urls[5].contains(url) -> {
                "BBC News Japan"
            }
            urls[6].contains(url) -> {
                "NHK WORLD-JAPAN"
            }
            urls[7].contains(url) -> {
                "テレ東NEWS"
            }
            urls[8].contains(url) -> {
                "TomoNews Japan"
            }
            urls[9].contains(url) -> {
                "DHC Television"
            }
            else -> ""
        }
    }
}
