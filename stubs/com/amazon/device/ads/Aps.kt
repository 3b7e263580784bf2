// Stand-in for the Amazon Publisher Services header-bidding SDK (com.amazon.device.ads, not served; ads are
// never rebuilt). It keeps the app id it was started with and, per request, the sizes, auto-refresh and
// callback given, so tests can read them and answer the bid themselves. Nothing is fetched.
package com.amazon.device.ads

import android.content.Context
import com.google.android.gms.ads.admanager.AdManagerAdRequest

class AdRegistration private constructor(val appId: String) {
    companion object {
        var instance: AdRegistration? = null
            private set

        @JvmStatic fun getInstance(appId: String, context: Context): AdRegistration =
            AdRegistration(appId).also { instance = it }
    }
}

class DTBAdSize(val width: Int, val height: Int, val slotUUID: String)

class AdError(val message: String)

class DTBAdResponse(val targeting: Map<String, String> = emptyMap())

interface DTBAdCallback {
    fun onFailure(adError: AdError)
    fun onSuccess(dtbAdResponse: DTBAdResponse)
}

class DTBAdRequest {
    var sizes: List<DTBAdSize> = emptyList()
        private set
    var autoRefresh: Int? = null
        private set
    var callback: DTBAdCallback? = null
        private set

    fun setSizes(vararg adSizes: DTBAdSize) { sizes = adSizes.toList() }
    fun setAutoRefresh(seconds: Int) { autoRefresh = seconds }
    fun loadAd(callback: DTBAdCallback) { this.callback = callback }
}

object DTBAdUtil {
    /** A Ad Manager request builder carrying the bid's key-values. */
    @JvmStatic fun createAdManagerAdRequestBuilder(response: DTBAdResponse): AdManagerAdRequest.Builder =
        AdManagerAdRequest.Builder().apply { response.targeting.forEach { (k, v) -> addCustomTargeting(k, v) } }
}
