/*
 * Reads a stream into one string; use closes it even when reading throws.
 */
package best.hh.musicplayerapp.util

import java.io.InputStream

object FileUtils {
    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    fun getJsonFromAsset(input: InputStream): String = input.bufferedReader().use { it.readText() }
}
