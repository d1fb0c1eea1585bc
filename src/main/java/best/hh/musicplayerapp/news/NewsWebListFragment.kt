/*
 * Shows a two-column grid of web news items read from a JSON file in the app's assets and opens a
 * tapped item's page in a browser view. The asset is read and parsed on an IO thread, then its
 * list replaces the grid's data source on the main thread. A tap does not open the page directly;
 * it sends the item's URL through the shared main view model, whose observer here opens it. A
 * separate view-model event rebinds every visible row.
 */
package best.hh.musicplayerapp.news

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import best.hh.musicplayerapp.R
import best.hh.musicplayerapp.data.WebNews
import best.hh.musicplayerapp.data.WebNewsDTO
import best.hh.musicplayerapp.main.BasePlayerFragment
import best.hh.musicplayerapp.util.FileUtils
import best.hh.musicplayerapp.util.JsonUtil
import com.afollestad.recyclical.datasource.DataSource
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.setup
import com.afollestad.recyclical.withItem
import com.thefinestartist.finestwebview.FinestWebView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewsWebListFragment : BasePlayerFragment() {

    companion object {
        fun newInstance(): NewsWebListFragment = NewsWebListFragment()
    }

    var index = 0

    val dataSource: DataSource<WebNewsDTO> = dataSourceTypedOf(ArrayList<WebNewsDTO>())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_recyclerview, container, false)
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view exists here because onCreateView always returns the inflated layout.
        val recyclerView: RecyclerView = view!!.findViewById(R.id.recyclerView)
        recyclerView.setup {
            withDataSource(dataSource)
            withLayoutManager(GridLayoutManager(this@NewsWebListFragment.context, 2))
            withItem<WebNewsDTO, NewsWebItemViewHolder>(R.layout.item_news_web) {
                onBind(::NewsWebItemViewHolder) { position, item ->
                    bind(position, item)
                    // The scale type is set after bind on every bind, so recycled rows get it too.
                    thumnailsImageView.scaleType = ImageView.ScaleType.CENTER
                    content_layout.setOnClickListener {
                        // The URL goes through the view model; the observer below is what opens
                        // the page.
                        mainViewModel.showNewsWeb(item.url)
                    }
                }
            }
        }
        // Observers are tied to the view's lifecycle, so they stop once the view is destroyed.
        mainViewModel.showNewsWeb.observe(viewLifecycleOwner, Observer<String> {
            FinestWebView.Builder(requireActivity()).setCustomAnimations(0, 0, 0, 0).show(it)
        })
        mainViewModel.notifyAllEvent.observe(viewLifecycleOwner, Observer<Boolean> {
            // Rebinds all rows without changing the list contents.
            dataSource.invalidateAll()
        })

        // The asset file name comes from a string resource.
        Flowable.just(getString(R.string.newsjson))
                .map {
                    FileUtils.getJsonFromAsset(requireActivity().assets.open(it))
                }.map {
                    JsonUtil.getDtoFromJson(it, WebNews::class.java)
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Clearing first means a reload replaces the list instead of appending
                    // duplicates.
                    dataSource.clear()
                    dataSource.addAll(it.newsList)
                    view!!.findViewById<View>(R.id.llProgressBar).visibility = View.GONE
                }, {
                    // The toast is shown only while the hosting activity exists and is not
                    // finishing.
                    if (activity != null && !activity!!.isFinishing) {
                        Toast.makeText(context, "Fail to load", Toast.LENGTH_SHORT).show()
                    }
                })

    }

}
