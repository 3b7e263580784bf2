/*
 * Tries an Amazon header-bidding request before a normal ad. It falls back to shouldLoadNormalAd
 * when bidding is not initialised, no slot fits the view, the bid fails, or the bid-backed ad
 * fails to load.
 */
package com.sky.sport.advertise.presentation

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.DTBAdUtil
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.sky.sport.advertise.data.isHeaderBiddingInitialized
import com.sky.sport.advertise.domain.AdvertisingSlot

class AmazonAdLoader(private val advertisingSlots: List<AdvertisingSlot>) {
  private fun createAdRequest(
    adView: AdManagerAdView,
  ): DTBAdRequest? {
    val request = DTBAdRequest()

    // Tallest of the view's ad sizes, or 0 when there are none; for example, sizes 320x50 and
    // 300x250 give 250.
    val maxHeight = adView.adSizes?.let { sizes -> sizes.sortedByDescending { it.height }[0].height } ?: 0

    // Keeps only slots that fit, in ascending height order, so last() is the tallest fit; for
    // example, slots 50, 90 and 300 against 250 pick 90. The result is null when none fit.
    val adSlots = advertisingSlots.filter { it.height <= maxHeight }.sortedBy { it.height }.takeIf { it.isNotEmpty() }

    if (adSlots != null) {
      val hbAdSize = Array<DTBAdSize>(1) {
        DTBAdSize(adSlots.last().width, adSlots.last().height, adSlots.last().slotUUID)
      }
      request.setSizes(*hbAdSize)
    } else {
      return null
    }
    return request
  }

  fun loadAd(
    adView: AdManagerAdView,
    shouldLoadNormalAd: (AdManagerAdView) -> Unit,
    onAmazonAdLoaded: (AdManagerAdView) -> Unit,
    autoRefreshDuration: Int,
  ): DTBAdRequest? {
    // On fallback no Amazon request is made and null is returned.
    if (!isHeaderBiddingInitialized() || advertisingSlots.isEmpty()) {
      shouldLoadNormalAd(adView)
      return null
    }

    return createAdRequest(adView)?.apply {
      setAutoRefresh(autoRefreshDuration)
      loadAd(
        object : DTBAdCallback {
          override fun onFailure(adError: AdError) {
            shouldLoadNormalAd(adView)
          }

          override fun onSuccess(dtbAdResponse: DTBAdResponse) {
            val request = DTBAdUtil.createAdManagerAdRequestBuilder(dtbAdResponse).build()
            adView.loadAd(request)
            adView.adListener = object : AdListener() {
              override fun onAdFailedToLoad(error: LoadAdError) {
                shouldLoadNormalAd(adView)
              }

              override fun onAdLoaded() {
                onAmazonAdLoaded(adView)
              }
            }
          }
        },
      )
    } ?: shouldLoadNormalAd(adView).let { null }
  }
}
