/*
 * Plain holder that pairs a news page's url and title with an image name.
 */
package best.hh.musicplayerapp.data

data class WebNewsDTO(
    var url: String,
    var title: String,
    var imageName: String
)
