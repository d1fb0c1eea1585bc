/*
 * Binds each content item to a NewsItemViewHolder row and wires the row's checkbox, bookmark icon
 * and body clicks to the fragment's mainViewModel. As a function of ItemDefinition, it can be
 * passed straight to withItem.
 */
package best.hh.musicplayerapp.song

import best.hh.musicplayerapp.data.ContentData
import best.hh.musicplayerapp.news.NewsItemViewHolder
import com.afollestad.recyclical.ItemDefinition
import com.thefinestartist.finestwebview.FinestWebView

class SongItemDefinitionBlock(private val fragment: SongFragment) :
    (ItemDefinition<out ContentData.Item, NewsItemViewHolder>) -> Unit {

    override fun invoke(definition: ItemDefinition<out ContentData.Item, NewsItemViewHolder>) {
        definition.onBind(::NewsItemViewHolder) { i, item ->
            bind(i, item, true, true, true)
            // Selection is held in mainViewModel, so recycled rows get their state back through
            // isSelectedVideo below.
            checkBox.setOnChangeListener { checked ->
                fragment.mainViewModel.selectVideo(item, checked)
            }
            videoBookmarkImageView.setOnClickListener {
                if (item.isBookmarked) {
                    removeBookmarkVideo(item)
                } else {
                    bookmarkVideo(item)
                }
                // After the toggle, this row is redrawn alone, and the view model reloads its
                // bookmark data.
                checkBookmark(
                    item
                )
                fragment.dataSource.invalidateAt(i)
                fragment.mainViewModel.loadBookmark()
            }
            checkBox.setChecked(
                fragment.mainViewModel.isSelectedVideo(
                    item
                )
            )
            content_layout.setOnClickListener {
                // Matching items open the watch page in an in-app web view with zero animations
                // instead of being played through playMusic.
                if (item.sourceUrl.contains("user/NHKWorld")) {
                    FinestWebView.Builder(fragment.requireActivity())
                        .setCustomAnimations(0,0, 0,0)
                        .show("https://www.youtube.com/watch?v=${item.videoId}")
                    return@setOnClickListener
                }
                fragment.mainViewModel.playMusic(item)
            }
        }
    }

}
