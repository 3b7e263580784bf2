// Stand-in for Google Mobile Ads (com.google.android.gms.ads, not served; ads are never rebuilt). The views
// keep the ad unit, sizes, listener and the requests they were asked to load, so tests can read them and
// fire the listener themselves. Nothing is fetched or drawn.
package com.google.android.gms.ads

import android.content.Context
import android.view.ViewGroup

open class AdRequest protected constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    override fun equals(other: Any?) = other is AdSize && other.width == width && other.height == height
    override fun hashCode() = 31 * width + height
    override fun toString() = "${width}x$height"

    companion object {
        @JvmField val BANNER = AdSize(320, 50)
        @JvmField val MEDIUM_RECTANGLE = AdSize(300, 250)

        /** Stand-in: the full width, no height cap known (0 = inline adaptive). */
        @JvmStatic fun getCurrentOrientationInlineAdaptiveBannerAdSize(context: Context, width: Int) = AdSize(width, 0)
        @JvmStatic fun getInlineAdaptiveBannerAdSize(width: Int, maxHeight: Int) = AdSize(width, maxHeight)
    }
}

class LoadAdError(val code: Int, val message: String)

abstract class AdListener {
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdLoaded() {}
}

abstract class BaseAdView(context: Context) : ViewGroup(context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    val loadedRequests = mutableListOf<AdRequest>()

    fun loadAd(request: AdRequest) { loadedRequests.add(request) }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {}
}

class AdView(context: Context) : BaseAdView(context) {
    var adSize: AdSize? = null
        private set

    fun setAdSize(size: AdSize) { adSize = size }
}
