/*
 * Gson-mapped shape of one YouTube content page: its items, a link to the next page, errors, and
 * the query, title, url and etc strings returned with them.
 */
package best.hh.musicplayerapp.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so JSON that lacks any key still maps, and callers
 * must null-check each field.
 */
data class YoutubeContentData(
    @Expose
    @SerializedName("itemsList")
    var itemsList : List<ContentItem>?= null,
    @Expose
    @SerializedName("nextPageUrl")
    var nextPageUrl : String?= null,
    @Expose
    @SerializedName("errors")
    var errors : List<Any>?= null,
    @Expose
    @SerializedName("query")
    var query : String? = null,
    @Expose
    @SerializedName("title")
    var title : String ?= null,
    @Expose
    @SerializedName("url")
    var url : String ?=null,
    @Expose
    @SerializedName("etc")
    var etc : String ?= null
)
