// Stand-in for the Google Mobile Ads SDK's native ad: the ad service and Play services are not
// here, so no real ad exists; only a test hands one in (see AdLoader.deliveredAd).
package com.google.android.gms.ads.formats

abstract class UnifiedNativeAd {
    abstract val headline: String

    fun interface OnUnifiedNativeAdLoadedListener {
        fun onUnifiedNativeAdLoaded(ad: UnifiedNativeAd)
    }
}
