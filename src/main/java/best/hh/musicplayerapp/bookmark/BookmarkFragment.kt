/*
 * Shows the bookmarks held by the shared MainViewModel in a RecyclerView set up with recyclical.
 * The layout is inflated in onCreateView, and the list is wired in onActivityCreated once the view
 * exists. From then on, each bookmarkData emission replaces the rows and hides the progress bar.
 * Row taps go back through mainViewModel rather than changing the list here.
 */
package best.hh.musicplayerapp.bookmark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import best.hh.musicplayerapp.R
import best.hh.musicplayerapp.data.BookmarkDTO
import best.hh.musicplayerapp.main.BasePlayerFragment
import best.hh.musicplayerapp.news.NewsItemViewHolder
import com.afollestad.recyclical.datasource.DataSource
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.setup

/**
 * The bookmarks (bookmarkData) in bookmark order; a tap plays them as the queue, the icon removes
 * one.
 */
class BookmarkFragment : BasePlayerFragment() {

    /**
     * Starts empty, so no rows show until bookmarkData first emits.
     */
    val dataSource: DataSource<BookmarkDTO> = dataSourceTypedOf(ArrayList<BookmarkDTO>())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_recyclerview, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setup {
            withDataSource(dataSource)
            withItem<BookmarkDTO, NewsItemViewHolder>(R.layout.item_songs) {
                onBind(::NewsItemViewHolder) { index, dto ->
                    bind(index, dto.songvideo, false)
                    content_layout.setOnClickListener { mainViewModel.playBookmarkMusic(dto.songvideo) }
                    videoBookmarkImageView.setOnClickListener {
                        removeBookmarkVideo(dto.songvideo)
                        mainViewModel.loadBookmark()
                        // The other lists rebind, so their icons lose the bookmark too.
                        mainViewModel.notifyAllList()
                    }
                }
            }
        }
        // Tied to viewLifecycleOwner, so the observer goes away with the view and is added again
        // for a new one. clear then addAll replaces every row, so a shorter list leaves no stale
        // entries behind.
        mainViewModel.bookmarkData.observe(viewLifecycleOwner, Observer { list ->
            dataSource.clear()
            dataSource.addAll(list)
            requireView().findViewById<View>(R.id.llProgressBar).visibility = View.GONE
        })
    }
}
