package best.hh.musicplayerapp.data

/**
 * The web news asset: one entry per news site.
 */
data class WebNews(
    var newsList: List<WebNewsDTO> = listOf()
)
