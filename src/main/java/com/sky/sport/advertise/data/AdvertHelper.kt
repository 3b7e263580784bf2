/*
 * Keeps two caches of ad views keyed by an integer index, one for Google AdView and one for
 * AdManagerAdView, plus an offline flag held in Compose state. The getters return the live maps
 * typed as read-only, so later adds and clears show through them.
 */
package com.sky.sport.advertise.data

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.admanager.AdManagerAdView

open class AdvertHelper {

    private val googleCache = mutableMapOf<Int, AdView>()
    private val amazonCache = mutableMapOf<Int, AdManagerAdView>()
    private val advertStateOffline: MutableState<Boolean> = mutableStateOf(false)

    fun addViewToAmazonAdViewCache(index: Int, adView: AdManagerAdView) {
        // Adding at an index that is already used replaces the earlier view.
        amazonCache[index] = adView
    }

    fun addViewToGoogleAdViewCache(index: Int, adView: AdView) {
        googleCache[index] = adView
    }

    fun getGoogleAdViewCache(): Map<Int, AdView> = googleCache
    fun getAmazonAdViewCache(): Map<Int, AdManagerAdView> = amazonCache

    fun clearAdViewCache() {
        googleCache.clear()
        amazonCache.clear()
    }

    fun enableAdsOffline() {
        advertStateOffline.value = true
    }

    /**
     * Reading the value inside a composable subscribes it to recomposition when the flag changes.
     */
    fun getAdvertState() = advertStateOffline.value
}
