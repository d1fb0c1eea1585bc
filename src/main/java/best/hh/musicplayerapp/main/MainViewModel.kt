/*
 * Holds the state shared by the main and player screens as live lists and one-shot events, and
 * turns user actions into changes to the current track, the play queue and the selection. Each
 * play method sets the current item, fires playMusicEvent with its source, then rebuilds
 * currentPlayingMusicList from the matching list. loadAllJson fills a Room database at most once
 * per saved day. Otherwise it only reads stored rows back. Reading the musician rows ends in
 * loadMusicians, which groups songs by singer for the collection preview.
 */
package best.hh.musicplayerapp.main

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.room.Room

import best.hh.musicplayerapp.data.BookmarkDTO
import best.hh.musicplayerapp.data.ContentData
import best.hh.musicplayerapp.data.retrofit.GithubService
import best.hh.musicplayerapp.data.retrofit.RetrofitModule
import best.hh.musicplayerapp.db.AppDatabase
import best.hh.musicplayerapp.db.ContentDataDAO
import best.hh.musicplayerapp.extensions.parseContentMusicianDataList
import best.hh.musicplayerapp.extensions.parseSongList
import best.hh.musicplayerapp.extensions.setRandomViews
import best.hh.musicplayerapp.extensions.toDataEntity
import best.hh.musicplayerapp.livedata.ListLiveData
import best.hh.musicplayerapp.livedata.SingleLiveEvent
import best.hh.musicplayerapp.musicplayer.MusicPlayerActivity
import best.hh.musicplayerapp.util.DateUtil
import best.hh.musicplayerapp.util.FileUtils
import best.hh.musicplayerapp.util.SharedHelper

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class MainViewModel : ViewModel() {
    /* main, player 둘다 접근가능하게 */
    var allSongsData = ListLiveData<ContentData.Item>()
    /**
     * Rows stored from the remote JSON; playMusic copies this whole list into the queue.
     */
    var allSongsFromGithubDb = ListLiveData<ContentData.Item>()
    /**
     * Musician rows stored from the asset files; singer filtering and loadMusicians read from it.
     */
    var allSongsFromLocalDb = ListLiveData<ContentData.Item>()
    var collectionGridList = ListLiveData<ContentData.Item>()
    var collectionGridListPreview = ListLiveData<ContentData.Item>()
    var playMusicEvent = SingleLiveEvent<MusicPlayerActivity.Companion.FROM>()
    var currentPlayingMusic = SingleLiveEvent<ContentData.Item>()
    var currentPlayingMusicList = ListLiveData<ContentData.Item>()
    var visibilityForMainActivityFabAndPlayerlayout = MutableLiveData<Boolean>()
    var videoSelectedList = ListLiveData<ContentData.Item>()
    var bookmarkData = ListLiveData<BookmarkDTO>()
    var isRepeatMusic = MutableLiveData<Boolean>(false)

    var selectedMusicCollection = ListLiveData<ContentData.Item>()
    var showMusicCollectionList = SingleLiveEvent<ContentData.Item>()
    var showNewsDetailList = SingleLiveEvent<String>()
    var showNewsWeb = SingleLiveEvent<String>()
    var musicCollectionTitle = MutableLiveData<String>()

    /**
     * Set to true by notifyAllList and never reset here, so each call posts true again.
     */
    var notifyAllEvent = MutableLiveData<Boolean>()
    /* end */

    // Built by the first loadAllJson and kept, so later calls reuse its connections.
    private var db: AppDatabase? = null

    /**
     * Changes only the current track: no playMusicEvent and the queue is left as it is.
     */
    fun cueMusic(item: ContentData.Item) {
        currentPlayingMusic.value = item
    }

    /**
     * The queue becomes the whole GitHub list, so next and previous step through every stored
     * song.
     */
    fun playMusic(item: ContentData.Item) {
        currentPlayingMusic.value = item
        playMusicEvent.value = MusicPlayerActivity.Companion.FROM.SELECTED_SONG
        currentPlayingMusicList.clear(false)
        // toList takes a snapshot, so later changes to allSongsFromGithubDb leave this queue
        // alone; a null source gives an empty queue.
        currentPlayingMusicList.addAll(allSongsFromGithubDb.value?.toList() ?: listOf())
    }

    /**
     * The queue holds the songvideo of each bookmark in bookmark order; with no bookmarks it is
     * empty even though a current item is set.
     */
    fun playBookmarkMusic(item: ContentData.Item) {
        currentPlayingMusic.value = item
        playMusicEvent.value = MusicPlayerActivity.Companion.FROM.BOOKMARK
        val list = mutableListOf<ContentData.Item>()
        bookmarkData.value?.forEach { list.add(it.songvideo) }
        currentPlayingMusicList.clear(false)
        currentPlayingMusicList.addAll(list)
    }

    /**
     * Queue comes from the open collection but is reported as SELECTED_SONG, not as a separate
     * source.
     */
    fun playCollectionMusic(item: ContentData.Item) {
        currentPlayingMusic.value = item
        playMusicEvent.value = MusicPlayerActivity.Companion.FROM.SELECTED_SONG
        currentPlayingMusicList.clear(false)
        currentPlayingMusicList.addAll(selectedMusicCollection.value?.toList() ?: listOf())
    }


    /**
     * Fills the collection from raw JSON, passing the parsed songs through setRandomViews, then
     * fires the event and sets the title.
     */
    fun showMusicCollectionDetail(title: String, jsonData: String) {
        selectedMusicCollection.clear(true)
        selectedMusicCollection.addAll(setRandomViews(parseSongList(jsonData)))
        showMusicCollectionList.call()
        musicCollectionTitle.value = title
    }

    /**
     * Keeps only musician rows whose singer equals singerName exactly; if the local list is null
     * the collection is empty.
     */
    fun showMusicCollectionDetail(singerName: String) {
        selectedMusicCollection.clear(true)
        val allsong = allSongsFromLocalDb.value ?: mutableListOf()
        val list = mutableListOf<ContentData.Item>().apply {
            allsong.forEach { if (it.singer.equals(singerName)) add(it) }
        }
        selectedMusicCollection.addAll(list)
        showMusicCollectionList.call()
        musicCollectionTitle.value = singerName
    }

    fun showNewsDetailList(url: String) {
        showNewsDetailList.value = url
    }

    fun showNewsWeb(url: String) {
        showNewsWeb.value = url
    }

    var toastEvent = SingleLiveEvent<String>()
    var isFromDeeplink = MutableLiveData<Boolean>()

    /**
     * Only a selection that exists and is empty is refused with a toast; otherwise the checked
     * videos become the queue in selection order and the first is played.
     */
    fun playSelectedCheckboxMusic() {
        if (videoSelectedList.value?.isEmpty() == true) {
            toastEvent.value = "Click the left circle of video you want."
            return
        }
        currentPlayingMusicList.clear(false)
        currentPlayingMusicList.addAll(videoSelectedList.value?.toList() ?: listOf())
        currentPlayingMusic.value = videoSelectedList.value?.get(0)
        playMusicEvent.value = MusicPlayerActivity.Companion.FROM.SELECTED_CHECKBOX
    }

    /**
     * Does nothing when the selection is already empty.
     */
    fun cancelAllCheckedMusic() {
        if (videoSelectedList.value?.isEmpty() == true) return
        videoSelectedList.clear(true)
    }

    fun loadAllSongs(jsonData: String) {
        allSongsData.clear(true)
        allSongsData.addAll(setRandomViews(parseSongList(jsonData)))
    }

    /**
     * Keeps the selection free of duplicates: add only when missing, remove only when present,
     * both by Item equality.
     */
    fun selectVideo(item: ContentData.Item, isSelected: Boolean) {
        if (isSelected) {
            if (!videoSelectedList.contains(item)) videoSelectedList.add(item)
        } else {
            if (videoSelectedList.contains(item)) videoSelectedList.remove(item)
        }
    }

    /**
     * Matches by videoId rather than equality, so a different Item object with the same id counts
     * as selected.
     */
    fun isSelectedVideo(item: ContentData.Item): Boolean {
        videoSelectedList.value?.forEach {
            if (it.videoId == item.videoId) return true
        }
        return false
    }

    fun showSelectedPlayerLayout(isShow: Boolean) {
        visibilityForMainActivityFabAndPlayerlayout.value = isShow
    }

    /**
     * Rebuilt from the values of the stored bookmark map, in that map's iteration order.
     */
    fun loadBookmark() {
        bookmarkData.clear(false)
        bookmarkData.addAll(SharedHelper.getBookmarkDTO().map { it.value }.toMutableList())
    }

    fun moveToNextMusic(toFoward: Boolean) {
            val currentPlayingList = currentPlayingMusicList.value ?: listOf()
            val currentPlayingMusic = currentPlayingMusic.value
            // last position of the playing music in the list, 0 if not found
            var indexOfSelected = 0
            currentPlayingList.forEachIndexed { index, contentItem ->
                if (currentPlayingMusic != null && currentPlayingMusic.videoId == contentItem.videoId) {
                    indexOfSelected = index
                }
            }

            // Wraps around both ends. With 3 items, forward from index 2 gives 3, which is not <
            // 3, so 0; backward from 0 gives -1 < 0, so 2. An item not found leaves index 0, so
            // forward goes to 1 and backward to the last.
            val pos = when (toFoward) {
                true -> if (indexOfSelected + 1 < currentPlayingList.size) indexOfSelected + 1 else 0
                false -> if (indexOfSelected - 1 < 0) currentPlayingList.size - 1 else indexOfSelected - 1
            }
            // On an empty list backward yields -1; this guard keeps that index from being used.
            if (currentPlayingList.size > 0) {
                this.currentPlayingMusic.value = currentPlayingList[pos]
            }
        }


    fun notifyAllList() {
        notifyAllEvent.value = true
    }

    @SuppressLint("CheckResult")
    fun loadAllJson(context: Context, jsonArray: List<String>, url: String) {
        // Main-thread queries are allowed because getAnyItem below runs on the calling thread.
        val db = this.db ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "mydb")
            .allowMainThreadQueries().build().also { this.db = it }

        val itemDAO = db.getContentDataDAO()
        val any = itemDAO.getAnyItem()
        val today = DateUtil.getyyyyMMdd()
        val savedDate = SharedHelper.getUpdateTime()

        // The cache is used only when a row exists and the saved update day equals today; either
        // failing triggers a full reload.
        if (any != null && today == savedDate) {
            loadAllSongsFromGithubDb(itemDAO)
            loadAllSongsFromLocalDb(itemDAO)
            return
        }

        //init api's fetcher
        val apiFetcher = RetrofitModule.getService(GithubService::class.java, "https://raw.githubusercontent.com/")

        //init local source fetcher
        val jsonArrayFlowtable = Flowable.fromIterable(jsonArray)
            .map { FileUtils.getJsonFromAsset(context.assets.open(it)) }
            .map { parseContentMusicianDataList(it) } //parse
            .reduce { all, list -> all + list }
            .map { db.getContentDataDAO().deleteAndInsertMusician(it) }
            .map { 1 }
            .toFlowable()
            .subscribeOn(Schedulers.io())

        //init remote source fetcher
        val githubFlowable = apiFetcher.getData(url)
            .map {
                // Each remote section's itemsList is mapped to Items; a section with a null or
                // empty list adds nothing.
                val item = ContentData()
                it.contentDatas.forEach { contentData ->
                    val contentItems = contentData.itemsList?.map {
                        val dto = ContentData.Item()
                        dto.videoId = it.url?.replace("https://www.youtube.com/watch?v=", "")
                        dto.videoName = it.name
                        dto.description = ""
                        dto.thumbnails = it.thumbnailUrl
                        dto.channelId = it.serviceId.toString()
                        dto.userName = it.uploaderName ?: ""
                        dto.viewCount = it.viewCount.toString()
                        // Missing duration becomes 0, as a missing uploader becomes "".
                        dto.duration = it.duration ?: 0
                        dto.infoType = it.infoType.toString()
                        dto.streamType = it.streamType.toString()
                        // Each item carries the etc value of the section it came from.
                        dto.etc = contentData.etc
                        Log.e("test", "etc : ${contentData.etc}")
                        dto
                    }
                    if (contentItems != null && contentItems.isNotEmpty()) {
                        item.contentList.addAll(contentItems)
                    }
                }
                // Items become entities, are stored by deleteAndInsertMusic, and the returned rows
                // are wrapped back into a ContentData.
                this.toDataEntity(item.contentList)  } //parse
            .map { itemDAO.deleteAndInsertMusic(it) }
            .map{ val data = ContentData(); it.forEach {  data.contentList.add(ContentData.Item(it)) }; data }
            .subscribeOn(Schedulers.io())

        // Zip waits for both sources and pairs their emissions. The local side emits a single 1
        // once the rows of every asset are stored together, so it just gates the result. The
        // remote ContentData is what reaches the subscriber.
        Flowable.zip(jsonArrayFlowtable, githubFlowable, BiFunction<Int, ContentData, ContentData> { t1, t2 -> t2 })
            .subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()).subscribe({
            // Runs only after both sources are stored; recording the day makes later calls on the
            // same day take the cached branch.
            SharedHelper.updateTime()
            allSongsFromGithubDb.value = it.contentList
            loadAllSongsFromLocalDb(itemDAO)
        }, {
            // Any error from either source, asset reads included, lands here; updateTime is
            // skipped, so the next call retries the full load.
            toastEvent.value = "인터넷을 체크해주세요 (Network Error)"
            Log.e("test", "error  :${it.toString()}")
        })
            //못 부르면 인터넷 에러 보여줌
    }

    @SuppressLint("CheckResult")
    private fun loadAllSongsFromGithubDb(itemDAO: ContentDataDAO) {
        // Reads every stored remote row on an io thread and publishes on the main thread.
        Flowable.just(itemDAO).map { it.getItems() }.map { val data = ContentData(); it.forEach {  data.contentList.add(ContentData.Item(it)) }; data }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                allSongsFromGithubDb.value = it.contentList
            }, {
                Log.e("test", "error  :${it.toString()}")
            })
    }

    @SuppressLint("CheckResult")
    private fun loadAllSongsFromLocalDb(itemDAO: ContentDataDAO) {
        // Same path for musician rows.
        Flowable.just(itemDAO).map { it.getMusicians() }.map { val data = ContentData(); it.forEach {  data.contentList.add(ContentData.Item(it)) }; data }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                allSongsFromLocalDb.value = it.contentList
                // Called after the value is set, since loadMusicians reads allSongsFromLocalDb.
                loadMusicians()
            }, {
                Log.e("test", "error  :${it.toString()}")
            })
    }

    fun loadMusicians() {
        // The first song seen for each singer stands for that singer. Each further song adds 1 to
        // its sameSingerSize, so a singer with 3 songs gets 2 added to the first song's starting
        // count.
        val firstSongBySinger = HashMap<String, ContentData.Item>()
        allSongsFromLocalDb.value?.forEach {
            if (firstSongBySinger[it.singer] == null) {
                firstSongBySinger[it.singer] = it
            } else {
                firstSongBySinger[it.singer]?.sameSingerSize?.getAndAdd(1)
            }
        }
        val data = mutableListOf<ContentData.Item>().apply {
            // HashMap values come in no set order, so the preview order need not follow the stored
            // row order.
            firstSongBySinger.values.onEach { this.add(it) }
        }
        // The preview is replaced as a whole, not merged with earlier results.
        collectionGridListPreview.clear(false)
        collectionGridListPreview.addAll(data)
    }

}
