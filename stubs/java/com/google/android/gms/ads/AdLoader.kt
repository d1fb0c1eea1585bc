// Stand-in for the Google Mobile Ads SDK's ad loader: there is no ad service here, so a request
// delivers no ad, unless a test has set deliveredAd.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.formats.UnifiedNativeAd

class AdLoader private constructor(private val listener: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener?) {

    /**
     * Hands over deliveredAd at once, or nothing; the real SDK fetches an ad over the network.
     */
    fun loadAd(request: AdRequest) {
        deliveredAd?.let { listener?.onUnifiedNativeAdLoaded(it) }
    }

    class Builder(context: Context, adUnitId: String) {
        private var listener: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener? = null

        fun forUnifiedNativeAd(listener: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener): Builder {
            this.listener = listener
            return this
        }

        fun build() = AdLoader(listener)
    }

    companion object {
        @JvmStatic
        var deliveredAd: UnifiedNativeAd? = null
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
