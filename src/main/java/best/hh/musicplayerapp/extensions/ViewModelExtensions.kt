/*
 * ViewModel extensions that turn JSON text into song models and Room entities through JsonUtil.
 * Every parser drops entries whose videoId is empty. The entity builders copy each remaining item
 * into a fresh entity with setItem, giving lists ready for the DAO inserts.
 */
package best.hh.musicplayerapp.extensions

import androidx.lifecycle.ViewModel
import best.hh.musicplayerapp.data.ContentData
import best.hh.musicplayerapp.data.MetaInfo
import best.hh.musicplayerapp.db.ContentDataEntity
import best.hh.musicplayerapp.db.ContentDataEntityList
import best.hh.musicplayerapp.db.ContentDataEntityMusician
import best.hh.musicplayerapp.util.JsonUtil
import java.util.Random

fun ViewModel.parseSongList(json: String) : MutableList<ContentData.Item> {
    return JsonUtil.getDtoFromJson(json, ContentData::class.java).contentList
        .filter { it.videoId.isNotEmpty() }
        .toMutableList()
}

fun ViewModel.parseContentDataList(json: String) : List<ContentDataEntity> {
    // Parses with the ContentDataEntityList shape rather than ContentData. An empty contentList
    // gives an empty result.
    return JsonUtil.getDtoFromJson(json, ContentDataEntityList::class.java).contentList
        .filter { it.videoId.isNotEmpty() }
        .map {
            ContentDataEntity().apply {
                this.setItem(it)
            }
        }
        .toMutableList()
}

fun ViewModel.parseContentMusicianDataList(json: String) : List<ContentDataEntityMusician> {
    return JsonUtil.getDtoFromJson(json, ContentDataEntityList::class.java).contentList
        .filter { it.videoId.isNotEmpty() }
        .map {
            ContentDataEntityMusician().apply {
                this.setItem(it)
            }
        }
        .toMutableList()
}

/**
 * Applies the same filtering and copying as the JSON parsers, but to items already in memory.
 */
fun ViewModel.toDataEntity(contentList: ArrayList<ContentData.Item>) : List<ContentDataEntity> {
    return contentList
        .filter { it.videoId.isNotEmpty() }
        .map {
            ContentDataEntity().apply {
                this.setItem(it)
            }
        }
        .toMutableList()
}

fun ViewModel.parseMetaInfo(metaJson: String) : MutableList<MetaInfo.Meta> {
    return JsonUtil.getDtoFromJson(metaJson, MetaInfo::class.java)
        .metaList.toMutableList()
}

fun ViewModel.setRandomViews(songList: MutableList<ContentData.Item>): MutableList<ContentData.Item> {
    songList.forEach {
        // nextInt(513293) gives 0 to 513292, so each count falls between 9432 and 522724. Items
        // are changed in place.
        it.view = (Random().nextInt(513293) + 9432).toString()
    }
    return songList
}
