/*
 * Shows Google Mobile Ads banners in Compose by wrapping a classic Android ad view in AndroidView.
 * It chooses between an inline adaptive AdView and an Ad Manager view loaded through header
 * bidding. Each path first looks in an AdvertHelper cache keyed by list index position. On a miss
 * it builds, configures and loads a new view: a successful load stores the view in the cache and
 * calls AdvertStateManager.adLoaded, and a failure calls adFailedToLoad. On a hit it reuses the
 * cached view after detaching it from its old parent.
 */
package com.sky.sport.advertise.ui

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.sky.sport.advertise.data.AdvertHelper
import com.sky.sport.advertise.domain.AdvertisingSlot
import com.sky.sport.advertise.presentation.AdvertStateManager
import com.sky.sport.advertise.presentation.AmazonAdLoader
import kotlin.collections.listOf

/**
 * The advertising slots are passed to every AmazonAdLoader this class creates for an uncached
 * header-bidding view.
 */
class GoogleMobileAds(
    private val advertisingSlots: List<AdvertisingSlot>
) {

    @Composable
    fun BannerAdView(
        bannerAddID: String,
        isAdaptive: Boolean,
        advertHelper: AdvertHelper,
        advertStateManager: AdvertStateManager,
        modifier: Modifier = Modifier,
        sizeList: List<AdSize> = listOf(AdSize.BANNER),
        listIndexPosition: Int = 0
    ) {
        // Get screen width in DP to size to the Ad
        val screenWidthDp = LocalConfiguration.current.screenWidthDp

        // Keying on every input, including the screen width that changes with rotation, gives a
        // new factory lambda whenever any of them changes.
        val factory =
            remember(
                isAdaptive,
                this,
                screenWidthDp,
                bannerAddID,
                listIndexPosition,
                advertHelper,
                advertStateManager,
                sizeList
            ) {
                { context: Context ->
                    when (isAdaptive) {
                        true -> createAdaptiveAd(
                            context = context,
                            currentScreenWidth = screenWidthDp,
                            bannerAddID = bannerAddID,
                            listIndexPosition = listIndexPosition,
                            advertHelper = advertHelper,
                            advertStateManager = advertStateManager
                        )

                        else -> createHeaderBiddingAd(
                            context = context,
                            sizeList = sizeList,
                            bannerAddID = bannerAddID,
                            listIndexPosition = listIndexPosition,
                            advertHelper = advertHelper,
                            advertStateManager = advertStateManager
                        )
                    }
                }
            }

        // The test tag lets UI tests find the banner whichever ad view type the factory returned.
        AndroidView(
            modifier = modifier.testTag("BannerAdView"),
            factory = factory,
        )
    }

    private fun createAdaptiveAd(
        context: Context,
        currentScreenWidth: Int,
        bannerAddID: String,
        listIndexPosition: Int,
        advertHelper: AdvertHelper,
        advertStateManager: AdvertStateManager
    ): AdView {
        // A cached view for this list index is reused, so scrolling back to an item does not
        // request a new ad.
        val adView = advertHelper.getGoogleAdViewCache().get(listIndexPosition) ?: AdView(context)

        // Only a view that was not in the cache is configured and loaded here; a cached view skips
        // straight to being detached.
        if (advertHelper.getGoogleAdViewCache().get(listIndexPosition) == null) {
            adView.apply {
                adUnitId = bannerAddID

                // Determines the initial size of the ad
                val adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                    context,
                    currentScreenWidth
                )
                // The width comes from the adaptive size for the current orientation, and the
                // height is capped at 100 dp. For example, a 360 dp wide screen gives an inline
                // adaptive banner 360 dp wide and at most 100 dp tall.
                setAdSize(AdSize.getInlineAdaptiveBannerAdSize(adSize.width, 100))
                // Once the initial size of the ad has been set, the ad can be loaded
                loadAd(AdRequest.Builder().build())

                // Ad listener that fires when the ad has loaded or failed to load
                adListener = object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        super.onAdFailedToLoad(error)
                        advertStateManager.adFailedToLoad()
                    }
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        // The view is cached only after a successful load, so a view that failed
                        // to load is built and requested again next time.
                        advertHelper.addViewToGoogleAdViewCache(listIndexPosition, adView)
                        advertStateManager.adLoaded()
                    }
                }
            }
        }else {
            // Remove the view from its parent before returning it
            val parent = adView.parent as? ViewGroup
            // An Android view can have only one parent, so a cached view still inside an old
            // container must be removed before AndroidView attaches it.
            parent?.removeView(adView)
        }

        return adView
    }

    private fun createHeaderBiddingAd(
        context: Context,
        sizeList: List<AdSize> = listOf(AdSize.BANNER),
        bannerAddID: String,
        listIndexPosition: Int,
        advertHelper: AdvertHelper,
        advertStateManager: AdvertStateManager
    ): AdManagerAdView {
        // Ad Manager views use their own cache, separate from the adaptive AdView cache, but keyed
        // by the same list index.
        val adView = advertHelper.getAmazonAdViewCache().get(listIndexPosition) ?: AdManagerAdView(context)

        if (advertHelper.getAmazonAdViewCache().get(listIndexPosition) == null) {

            with(adView) {
                // Specify the sizes and ID for the ad.
                setAdSizes(*sizeList.toTypedArray())
                adUnitId = bannerAddID
                // Blocking descendant focus stops the ad's child views from taking focus.
                descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            }

            // A new loader is created for each uncached view; it either reports a header-bidding
            // ad through onAmazonAdLoaded or falls back to shouldLoadNormalAd.
            val amazonAdLoader = AmazonAdLoader(advertisingSlots)
            // Without a bid the normal Ad Manager request is loaded; a loaded header-bidding ad
            // caches the view and reports it loaded.
            amazonAdLoader.loadAd(
                adView = adView,
                shouldLoadNormalAd = { view ->
                    val adRequest = AdManagerAdRequest.Builder().build()

                    view.adListener = object : AdListener() {
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            advertStateManager.adFailedToLoad()
                        }

                        override fun onAdLoaded() {
                            // The outer adView is cached rather than the callback's view
                            // parameter, so the cache holds the view this function returns.
                            advertHelper.addViewToAmazonAdViewCache(listIndexPosition, adView)
                            advertStateManager.adLoaded()
                        }
                    }
                    view.loadAd(adRequest)
                },
                onAmazonAdLoaded = {
                    advertHelper.addViewToAmazonAdViewCache(listIndexPosition, adView)
                    advertStateManager.adLoaded()
                },
                9999
            )
        } else {
            // Remove the view from its parent before returning it
            val parent = adView.parent as? ViewGroup
            // As with the adaptive path, the cached view is detached so it can be attached again
            // without an exception.
            parent?.removeView(adView)
        }

        return adView
    }
}
