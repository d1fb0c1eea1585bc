/*
 * Fills a list from the view model's selectedMusicCollection, reusing the news row layout's
 * NewsItemViewHolder, and titles the toolbar from musicCollectionTitle. Each emission replaces all
 * rows and hides the progress bar. A row tap hands that row's item to playCollectionMusic.
 */
package best.hh.musicplayerapp.musiccollection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import best.hh.musicplayerapp.R
import best.hh.musicplayerapp.data.ContentData
import best.hh.musicplayerapp.main.BasePlayerFragment
import best.hh.musicplayerapp.news.NewsItemViewHolder
import com.afollestad.recyclical.datasource.DataSource
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.setup

/**
 * One collection's songs (selectedMusicCollection) under its title; a tap plays the collection.
 */
class MusicCollectionListFragment : BasePlayerFragment() {

    val dataSource: DataSource<ContentData.Item> = dataSourceTypedOf(ArrayList<ContentData.Item>())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_news_detail_recyclerview, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The toolbar button goes through the activity's back handling, which pops this fragment
        // off the back stack where showDetail put it.
        requireView().findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            requireActivity().onBackPressed()
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setup {
            withDataSource(dataSource)
            withItem<ContentData.Item, NewsItemViewHolder>(R.layout.item_songs) {
                onBind(::NewsItemViewHolder) { index, item ->
                    bind(index, item, false)
                    // The listener is set again at every bind, so a recycled row plays the item it
                    // now shows, not one it held earlier.
                    content_layout.setOnClickListener { mainViewModel.playCollectionMusic(item) }
                }
            }
        }
        mainViewModel.musicCollectionTitle.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.toolbar_title).text = it
        })
        // Unlike the grid, an empty list is shown as empty and still hides the progress bar.
        mainViewModel.selectedMusicCollection.observe(viewLifecycleOwner, Observer { list ->
            dataSource.clear()
            dataSource.addAll(list)
            requireView().findViewById<View>(R.id.llProgressBar).visibility = View.GONE
        })
    }
}
