/*
 * Formats with Locale.US, so the digits are ASCII whatever the device locale.
 */
package best.hh.musicplayerapp.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {
    /**
     * Today as yyyyMMdd, e.g. "20261216", in the device's time zone.
     */
    fun getyyyyMMdd(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
}
