/*
 * Shows the content items for one tab, taken either from the main view model's shared list or from
 * a JSON asset parsed by the song view model. Which source is used depends on the file-name
 * argument: an empty name selects the shared list. Items are kept only when their tabnum equals
 * index. Shared-list items are also grouped by userName and interleaved. Rows are bound by
 * SongItemDefinitionBlock, which reaches back into this fragment's dataSource and mainViewModel.
 */
package best.hh.musicplayerapp.song

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import best.hh.musicplayerapp.R
import best.hh.musicplayerapp.data.ContentData
import best.hh.musicplayerapp.extensions.argumentOrEmpty
import best.hh.musicplayerapp.main.BasePlayerFragment
import best.hh.musicplayerapp.news.NewsItemViewHolder
import best.hh.musicplayerapp.util.FileUtils
import com.afollestad.recyclical.datasource.DataSource
import com.afollestad.recyclical.datasource.dataSourceTypedOf
import com.afollestad.recyclical.setup
import com.afollestad.recyclical.withItem
import org.koin.androidx.viewmodel.ext.android.viewModel

class SongFragment: BasePlayerFragment() {

    /**
     * Public so that SongItemDefinitionBlock can redraw a single row through invalidateAt.
     */
    val dataSource: DataSource<ContentData.Item> = dataSourceTypedOf(ArrayList<ContentData.Item>())

    private val songViewModel: SongViewModel by viewModel()

    /**
     * Stays 0 until onActivityCreated reads it from the arguments, and a missing INDEX_KEY also
     * gives 0.
     */
    var index:Int = 0

    companion object {
        val SONG_FILE_KEY = "SONGFILENAME"
        val INDEX_KEY = "SONGINDEX"
        /**
         * Passes the file name and tab index as arguments rather than constructor parameters, so
         * the framework keeps them when it recreates the fragment.
         */
        fun newInstance(songFileName: String, index: Int): SongFragment {
            val bundle = Bundle().apply {
                putString(SONG_FILE_KEY, songFileName)
                putInt(INDEX_KEY, index)
            }
            val fragment = SongFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_recyclerview, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must be set before the observers below run, since their tabnum filter compares against
        // it.
        index = arguments?.getInt(INDEX_KEY) ?: 0
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setup {
            withDataSource(dataSource)
            withItem<ContentData.Item, NewsItemViewHolder>(R.layout.item_news, SongItemDefinitionBlock(this@SongFragment))
        }
        // Rebinds every visible row so that checkbox and bookmark state follows changes made in
        // the main view model.
        mainViewModel.notifyAllEvent.observe(viewLifecycleOwner, Observer {
            dataSource.invalidateAll()
        })

        val songFileName = argumentOrEmpty(SONG_FILE_KEY)
        if (songFileName.isEmpty()) {
            mainViewModel.allSongsFromGithubDb.observe(viewLifecycleOwner, Observer { list ->
                if (list.isEmpty()) return@Observer
                val tabItems = ArrayList<ContentData.Item>()
                list.forEach {
                    if (Integer.parseInt(it.tabnum) == index) {
                        tabItems.add(it)
                    }
                }
                // A LinkedHashMap keeps users in the order they first appear. For example, A1, B1,
                // A2 gives A to [A1, A2] and B to [B1].
                val itemsByUser = LinkedHashMap<String, ArrayList<ContentData.Item>>()
                tabItems.forEach{
                    if (itemsByUser[it.userName] == null) {
                        val userItems = ArrayList<ContentData.Item>()
                        userItems.add(it)
                        itemsByUser[it.userName] = userItems
                    } else {
                        itemsByUser[it.userName]?.add(it)
                    }

                }
                // Interleave the items user by user, taking at most 51 from each user
                val finalList = ArrayList<ContentData.Item>()
                val keyList = itemsByUser.keys
                // This loop variable shadows the field index; the tab filter above used the field.
                // For the groups A to [A1, A2] and B to [B1], the result is A1, B1, A2.
                for (index in 0..50) {
                    keyList.forEach { key ->
                        val list = itemsByUser[key]
                        if (list != null && list.size > index) {
                            finalList.add(list[index])
                        }
                    }
                }
                // Each emission replaces the whole list instead of appending to it.
                dataSource.clear()
                dataSource.addAll(finalList)
                if (list.size > 0) {
                    // The progress bar is hidden only once a non-empty list arrives.
                    requireView().findViewById<View>(R.id.llProgressBar).visibility = View.GONE
                }
            })
        } else {
            val input = requireActivity().assets.open(songFileName)
            val jsonString = FileUtils.getJsonFromAsset(input)
            // Loading happens before observing, but LiveData still hands the latest value to an
            // observer when it is registered.
            songViewModel.loadSongList(jsonString)
            songViewModel.songListLiveData.observe(viewLifecycleOwner, Observer { list ->
                if (list.isEmpty()) return@Observer
                val tabItems = ArrayList<ContentData.Item>()
                list.forEach {
                    if (Integer.parseInt(it.tabnum) == index) {
                        tabItems.add(it)
                    }
                }
                // No per-user interleaving happens here, so asset order is kept.
                dataSource.clear()
                dataSource.addAll(tabItems)
                if (list.size > 0) {
                    requireView().findViewById<View>(R.id.llProgressBar).visibility = View.GONE
                }
            })
        }
    }
}
