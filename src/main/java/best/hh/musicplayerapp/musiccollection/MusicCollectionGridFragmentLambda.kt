/*
 * Shows a two-column grid that fills from the view model's collection preview. Cells are bound by
 * MusicCollectionItemBinder, which is given this fragment so a tap can reach mainViewModel. Each
 * non-empty emission replaces the whole grid and hides the progress bar.
 */
package best.hh.musicplayerapp.musiccollection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import best.hh.musicplayerapp.R
import best.hh.musicplayerapp.bookmark.MusicCollectionViewHolder
import best.hh.musicplayerapp.data.ContentData
import best.hh.musicplayerapp.main.BasePlayerFragment
import com.afollestad.recyclical.datasource.DataSource
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.setup
import com.afollestad.recyclical.withItem

/**
 * The collections: one cell per singer of the musician list (collectionGridListPreview).
 */
class MusicCollectionGridFragmentLambda : BasePlayerFragment() {

    /**
     * Recyclical adapts from this source, so clearing it and adding to it updates the grid without
     * touching the adapter. The tests reach this field to force a rebind.
     */
    val dataSource: DataSource<ContentData.Item> = dataSourceTypedOf(ArrayList<ContentData.Item>())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_recyclerview, container, false)
    }

    /**
     * Runs after onCreateView, so requireView returns the inflated layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setup {
            withDataSource(dataSource)
            withLayoutManager(GridLayoutManager(context, 2))
            withItem(R.layout.item_music_collection, ::MusicCollectionViewHolder, MusicCollectionItemBinder(this@MusicCollectionGridFragmentLambda))
        }
        mainViewModel.collectionGridListPreview.observe(viewLifecycleOwner, Observer { list ->
            if (list.isEmpty()) return@Observer
            // Clearing before addAll replaces the cells, so a repeated emission does not duplicate
            // them.
            dataSource.clear()
            dataSource.addAll(list)
            requireView().findViewById<View>(R.id.llProgressBar).visibility = View.GONE
        })
    }

    companion object {
        fun newInstance() = MusicCollectionGridFragmentLambda()
    }
}
