/*
 * Pairs a type string with one video item; both properties stay mutable after construction.
 */
package best.hh.musicplayerapp.data

/**
 * One bookmark, kept by SharedHelper under the video's videoId. It is built from videoItem and
 * read back as songvideo, the same item.
 */
class BookmarkDTO(var type: String, videoItem: ContentData.Item) {
    var songvideo: ContentData.Item = videoItem
}
