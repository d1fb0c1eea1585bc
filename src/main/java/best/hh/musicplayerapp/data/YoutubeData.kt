/*
 * Bundles parsed content pages with an optional update time; the page list starts empty.
 */
package best.hh.musicplayerapp.data

import java.util.ArrayList

data class YoutubeData(
    var contentDatas :  ArrayList<YoutubeContentData> = arrayListOf(),
    var updateTime :  Long ?=null
)
