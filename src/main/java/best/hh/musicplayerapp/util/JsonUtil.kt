/*
 * Maps JSON onto a class, with a new Gson for each call.
 */
package best.hh.musicplayerapp.util

import com.google.gson.Gson

object JsonUtil {
    fun <T> getDtoFromJson(json: String, dtoClass: Class<T>): T = Gson().fromJson(json, dtoClass)
}
