/*
 * A list of Meta entries, empty by default; Meta declares no members.
 */
package best.hh.musicplayerapp.data

data class MetaInfo(
    var metaList: List<Meta> = listOf()
) {
    class Meta
}
