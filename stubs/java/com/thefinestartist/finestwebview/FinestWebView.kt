// Stand-in for the FinestWebView library (not served by any registry here): shows a web page in
// a full-screen WebView over the activity.
package com.thefinestartist.finestwebview

import android.app.Activity
import android.app.Dialog
import android.webkit.WebView

class FinestWebView {
    class Builder(private val activity: Activity) {
        /**
         * The animations are those of an activity transition; the page opens in a dialog, which has none.
         */
        fun setCustomAnimations(animationOpenEnter: Int, animationOpenExit: Int, animationCloseEnter: Int, animationCloseExit: Int): Builder = this

        /**
         * Shows a bare dialog; the library starts its own activity with a toolbar.
         */
        fun show(url: String) {
            val webView = WebView(activity)
            webView.loadUrl(url)
            Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar).apply {
                setContentView(webView)
                show()
            }
        }
    }
}
