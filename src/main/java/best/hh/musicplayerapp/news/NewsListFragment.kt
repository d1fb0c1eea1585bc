/*
 * Shows one row per distinct news source user name in a RecyclerView, each with a bundled logo and
 * a tap that opens that source's detail list. onCreateView inflates the layout, then
 * onActivityCreated binds the fragment-held dataSource to the list and subscribes to two
 * mainViewModel streams: allSongsFromGithubDb refills the rows and hides the progress bar, and
 * notifyAllEvent rebinds them all. Row thumbnails come from getNewsImage, which matches the user
 * name against the build-time userNames table under the app's distinct string resource.
 */
package best.hh.musicplayerapp.news

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import best.hh.musicplayerapp.BuildConfig
import best.hh.musicplayerapp.R
import best.hh.musicplayerapp.data.ContentData
import best.hh.musicplayerapp.main.BasePlayerFragment
import com.afollestad.recyclical.datasource.DataSource
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.setup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class NewsListFragment : BasePlayerFragment() {

    var index = 0
    /**
     * Starts empty and is only ever replaced as a whole by the allSongsFromGithubDb observer.
     */
    val dataSource: DataSource<ContentData.Item> = dataSourceTypedOf(ArrayList<ContentData.Item>())
    /**
     * getNewsImage reads this by position, so for the active distinct value it needs enough
     * entries to reach the last index tested before a match, up to index 10 for krnews.
     */
    val userNames = BuildConfig.NEWS_WEB


    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // Not attached here because the fragment manager adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.layout_recyclerview, container, false)
    }


    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // requireView is valid here because onActivityCreated runs after onCreateView has returned
        // the view.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)

        recyclerView.setup {
            withDataSource(dataSource)
            withLayoutManager(LinearLayoutManager(context))

            withItem<ContentData.Item, NewsItemViewHolder>(R.layout.item_news) {

                // Holders are recycled, so the image, scale type, hidden controls and click
                // listener are all set again on every bind rather than left over from a previous
                // row.
                onBind(::NewsItemViewHolder) { position, item ->
                    bind(position, item, true, false, false)

                    // The logo is a local drawable id; CenterCrop runs before RoundedCorners(10)
                    // so the corners are cut from the cropped image, and R.drawable.error is shown
                    // if loading fails.
                    Glide.with(itemView.context)
                        .load(getNewsImage(item.userName))
                        .apply(RequestOptions()
                            .transforms(CenterCrop(), RoundedCorners(10))
                            .error(R.drawable.error)
                        )
                        .into(thumnailsImageView)

                    // Set after starting the request, so the transformed bitmap is drawn centred
                    // at its own size with no further view scaling.
                    thumnailsImageView.scaleType = ImageView.ScaleType.CENTER

                    checkBox.visibility = View.GONE
                    videoBookmarkImageView.visibility = View.GONE

                    // The listener captures this row's user name, so a tap opens the detail list
                    // for that source, not for the item's position.
                    content_layout.setOnClickListener {
                        mainViewModel.showNewsDetailList(item.userName)
                    }
                }
            }
        }

        mainViewModel.notifyAllEvent.observe(viewLifecycleOwner, Observer {
            // Rebinds every row with the same items, re-running the bind block for each.
            dataSource.invalidateAll()
        })

        // An empty list returns early, so the rows and the progress bar shown before stay as they
        // are.
        mainViewModel.allSongsFromGithubDb.observe(viewLifecycleOwner, Observer { contentDataArray ->
            if (contentDataArray.isEmpty()) return@Observer
            // Keep only the first item of each user name, in arrival order
            val firstItemByUserName: LinkedHashMap<String, ContentData.Item> = LinkedHashMap()
            contentDataArray.forEach {
                // Only the first item per user name is kept; for user names A, B, A, C the rows
                // are A (first item), B, C.
                if (firstItemByUserName[it.userName] == null) {
                    firstItemByUserName[it.userName] = it
                }
            }
            // Clear then addAll replaces the whole list, so items from an earlier emission do not
            // linger.
            dataSource.clear()
            dataSource.addAll(firstItemByUserName.values)

            // Always true at this point because an empty list has already returned.
            if (contentDataArray.size > 0) {
                val llProgressBar = requireView().findViewById<View>(R.id.llProgressBar)
                llProgressBar.visibility = View.GONE
            }
        })
    }


    /**
     * Compares the distinct string resource against each flavour name in turn, then checks
     * userNames from index 0 upward and returns the logo of the first entry that contains
     * userName; if none matches, the flavour's fallback logo is returned. For example, under
     * hknews a name found in none of entries 0 to 8 yields R.drawable.abc.
     */
    fun getNewsImage(userName: String): Int {
        // The resource string is fetched again for each flavour test, so a non-matching flavour
        // costs up to five lookups before reaching the final branch.
        return if (getString(R.string.distinct) == "jpnews") {
            if (userNames[0].contains(userName)) {
                R.drawable.weathernews_logo
            } else if (userNames[1].contains(userName)) {
                R.drawable.annnewsch
            } else if (userNames[2].contains(userName)) {
                R.drawable.tbsnewsi
            } else if (userNames[3].contains(userName)) {
                R.drawable.asahicom
            } else if (userNames[4].contains(userName)) {
                R.drawable.asianews
            } else if (userNames[5].contains(userName)) {
                R.drawable.bbcnews
            } else if (userNames[6].contains(userName)) {
                R.drawable.nhkworld
            } else if (userNames[7].contains(userName)) {
                R.drawable.newss
            } else if (userNames[8].contains(userName)) {
                R.drawable.tomonewsjp
            } else if (userNames[9].contains(userName)) {
                R.drawable.theatertelevision
            } else R.drawable.weathernews_logo
        } else if (getString(R.string.distinct) == "hknews") {
            if (userNames[0].contains(userName)) {
                R.drawable.rthk1
            } else if (userNames[1].contains(userName)) {
                R.drawable.south2
            } else if (userNames[2].contains(userName)) {
                R.drawable.tvb3
            } else if (userNames[3].contains(userName)) {
                R.drawable.apple4
            } else if (userNames[4].contains(userName)) {
                R.drawable.cable5
            } else if (userNames[5].contains(userName)) {
                R.drawable.epoch6
            } else if (userNames[6].contains(userName)) {
                R.drawable.economy
            } else if (userNames[7].contains(userName)) {
                R.drawable.now8
            } else if (userNames[8].contains(userName)) {
                R.drawable.wether8
            } else R.drawable.abc
        } else if (getString(R.string.distinct) == "twnews") {
            if (userNames[0].contains(userName)) {
                R.drawable.twsam1
            } else if (userNames[1].contains(userName)) {
                R.drawable.twtvbs2
            } else if (userNames[2].contains(userName)) {
                R.drawable.twebc3
            } else if (userNames[3].contains(userName)) {
                R.drawable.twtbvbs4
            } else if (userNames[4].contains(userName)) {
                R.drawable.twch5
            } else if (userNames[5].contains(userName)) {
                R.drawable.twustv6
            } else if (userNames[6].contains(userName)) {
                R.drawable.twttv7
            } else if (userNames[7].contains(userName)) {
                R.drawable.twera8
            } else if (userNames[8].contains(userName)) {
                R.drawable.twnex9
            } else R.drawable.abc
        } else if (getString(R.string.distinct) == "krnews") {
            if (userNames[0].contains(userName)) {
                R.drawable.kr_ccytn
            } else if (userNames[1].contains(userName)) {
                R.drawable.kr_scbs
            } else if (userNames[2].contains(userName)) {
                R.drawable.kr_jctbc
            } else if (userNames[3].contains(userName)) {
                R.drawable.kr_yeonhap
            } else if (userNames[4].contains(userName)) {
                R.drawable.kr_dkbs
            } else if (userNames[5].contains(userName)) {
                R.drawable.kr_channela
            } else if (userNames[6].contains(userName)) {
                R.drawable.kr_chosun
            } else if (userNames[7].contains(userName)) {
                R.drawable.kr_subu
            } else if (userNames[8].contains(userName)) {
                R.drawable.kr_cmbc
            } else if (userNames[9].contains(userName)) {
                R.drawable.kr_ctbs
            } else if (userNames[10].contains(userName)) {
                R.drawable.kr_economy
            } else R.drawable.kr_ccytn
        } else if (getString(R.string.distinct) == "jppol") {
            if (userNames[0].contains(userName)) {
                R.drawable.jppoljamindang
            } else if (userNames[1].contains(userName)) {
                R.drawable.jppolgongsan
            } else if (userNames[2].contains(userName)) {
                R.drawable.jppolkazuya1
            } else if (userNames[3].contains(userName)) {
                R.drawable.jppoltageda
            } else if (userNames[4].contains(userName)) {
                R.drawable.jppolnewspaper
            } else if (userNames[5].contains(userName)) {
                R.drawable.jppolnikkei
            } else if (userNames[6].contains(userName)) {
                R.drawable.annnewsch
            } else if (userNames[7].contains(userName)) {
                R.drawable.tbsnewsi
            } else if (userNames[8].contains(userName)) {
                R.drawable.theatertelevision
            } else R.drawable.abc
        } else {
            if (userNames[0].contains(userName)) {
                R.drawable.abc
            } else if (userNames[1].contains(userName)) {
                R.drawable.cn
            } else if (userNames[2].contains(userName)) {
                R.drawable.nbc
            } else if (userNames[3].contains(userName)) {
                R.drawable.today
            } else if (userNames[4].contains(userName)) {
                R.drawable.fox
            } else if (userNames[5].contains(userName)) {
                R.drawable.sky
            } else if (userNames[6].contains(userName)) {
                R.drawable.cbs
            } else if (userNames[7].contains(userName)) {
                R.drawable.bbcn
            } else R.drawable.abc
        }
    }

    companion object {
        /**
         * Takes no arguments; the list content arrives through mainViewModel instead.
         */
        fun newInstance() = NewsListFragment()
    }
}
