/*
 * Every bookmark change reads the whole map, edits it and writes the whole JSON back, so the
 * stored string is the only copy. No call works before init.
 */
package best.hh.musicplayerapp.util

import android.content.Context
import android.content.SharedPreferences
import best.hh.musicplayerapp.data.BookmarkDTO
import best.hh.musicplayerapp.data.ContentData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The app's SharedPreferences: the bookmarks, as JSON of videoId to BookmarkDTO in the order they
 * were added, and the day of the last update. init is called once by the Application.
 */
object SharedHelper {
    private const val BOOKMARK_KEY = "bookmark"
    private const val UPDATE_TIME_KEY = "updateTime"
    /**
     * Because this is lateinit, any call before init throws UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.getSharedPreferences("shared_helper", Context.MODE_PRIVATE)
    }

    fun getBookmarkDTO(): LinkedHashMap<String, BookmarkDTO> {
        val json = prefs.getString(BOOKMARK_KEY, null) ?: return LinkedHashMap()
        // The TypeToken keeps the LinkedHashMap type, so Gson restores the bookmarks in the order
        // they were added.
        return Gson().fromJson(json, object : TypeToken<LinkedHashMap<String, BookmarkDTO>>() {}.type)
    }

    fun bookmarkSongDTO(item: ContentData.Item) {
        // Bookmarks are keyed by videoId, so bookmarking the same video twice overwrites the entry
        // and keeps its first position.
        saveBookmarkDTO(getBookmarkDTO().apply { put(item.videoId, BookmarkDTO("video", videoItem = item)) })
    }

    fun removeSongDTO(dto: BookmarkDTO) {
        saveBookmarkDTO(getBookmarkDTO().apply { remove(dto.songvideo.videoId) })
    }

    private fun saveBookmarkDTO(bookmarks: LinkedHashMap<String, BookmarkDTO>) {
        // apply writes to disk asynchronously, but the next getBookmarkDTO already sees the edit
        // through the in-memory preferences.
        prefs.edit().putString(BOOKMARK_KEY, Gson().toJson(bookmarks)).apply()
    }

    /**
     * The yyyyMMdd day of the last update, or "" before the first.
     */
    fun getUpdateTime(): String = prefs.getString(UPDATE_TIME_KEY, "") ?: ""

    fun updateTime() {
        prefs.edit().putString(UPDATE_TIME_KEY, DateUtil.getyyyyMMdd()).apply()
    }
}
