package best.hh.musicplayerapp.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One video of YoutubeContentData.itemsList; a negative duration marks a live stream.
 */
data class ContentItem(
    @Expose
    @SerializedName("url")
    var url : String? = null,
    @Expose
    @SerializedName("name")
    var name : String? = null,
    @Expose
    @SerializedName("thumbnailUrl")
    var thumbnailUrl : String? = null,
    @Expose
    @SerializedName("serviceId")
    var serviceId : Int? = null,
    @Expose
    @SerializedName("uploaderName")
    var uploaderName : String? = null,
    @Expose
    @SerializedName("viewCount")
    var viewCount : Long? = null,
    @Expose
    @SerializedName("duration")
    var duration : Long? = null,
    @Expose
    @SerializedName("infoType")
    var infoType : String? = null,
    @Expose
    @SerializedName("streamType")
    var streamType : String? = null
)
