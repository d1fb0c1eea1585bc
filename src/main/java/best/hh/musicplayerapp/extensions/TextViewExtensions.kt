package best.hh.musicplayerapp.extensions

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.widget.TextView

/**
 * Sets the text of this text view to the formatted HTML.
 */
fun TextView.html(htmlText: String) {
    // The two-argument fromHtml overload exists only from API 24 (N), so older devices fall back
    // to the single-argument form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        text = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
    }else {
        text = Html.fromHtml(htmlText)
    }
}

/**
 * Shows a duration in seconds as [h:]mm:ss, or "LIVE" when it is negative.
 */
fun TextView.time(time: Long) {
    // Negative durations mark live streams, so no clock is shown.
    if(time < 0) {
        text = "LIVE"
        return
    }
    val hours = time / 3600
    val minutes = time % 3600 / 60
    val seconds = time % 3600 % 60

    var convertedTime = ""

    // Hours appear only when nonzero and are not padded. For example, 3725 gives "1:02:05", and
    // 125 gives "02:05".
    convertedTime =
        if (hours > 0) {
            convertedTime +
                    hours +
                    ":" +
                    (if (minutes < 10) "0$minutes" else minutes) +
                    ":" +
                    (if (seconds < 10) "0$seconds" else seconds)
        } else {
            convertedTime +
                    (if (minutes < 10) "0$minutes" else minutes) +
                    ":" +
                    (if (seconds < 10) "0$seconds" else seconds)
        }
    text = convertedTime
}
