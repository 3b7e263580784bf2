// Stand-in for Google Mobile Ads' Ad Manager classes (not served; ads are never rebuilt): keeps the sizes,
// ad unit, listener and requests given. See com/google/android/gms/ads/Ads.kt.
package com.google.android.gms.ads.admanager

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.BaseAdView

class AdManagerAdRequest private constructor(val customTargeting: Map<String, String>) : AdRequest() {
    class Builder {
        private val targeting = linkedMapOf<String, String>()
        fun addCustomTargeting(key: String, value: String): Builder = apply { targeting[key] = value }
        fun build(): AdManagerAdRequest = AdManagerAdRequest(targeting.toMap())
    }
}

class AdManagerAdView(context: Context) : BaseAdView(context) {
    private var sizes: Array<AdSize>? = null
    val adSizes: Array<AdSize>? get() = sizes

    fun setAdSizes(vararg adSizes: AdSize) { sizes = arrayOf(*adSizes) }
}
