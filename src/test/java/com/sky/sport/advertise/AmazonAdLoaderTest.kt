/*
 * Covers header-bidding start-up and AmazonAdLoader.loadAd. With bidding on and a slot that fits
 * the view's sizes, loadAd returns a bid request. On success, that request loads the Ad Manager
 * request with the bid targeting and hands the loaded view to the second callback. Otherwise
 * loadAd returns null and gives the view to the normal callback. @After resets the shared bidding
 * state with a null id.
 */
package com.sky.sport.advertise

import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdResponse
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.sky.sport.advertise.data.initializeHeaderBidding
import com.sky.sport.advertise.data.isHeaderBiddingInitialized
import com.sky.sport.advertise.domain.AdvertisingSlot
import com.sky.sport.advertise.presentation.AmazonAdLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AmazonAdLoaderTest {
    /**
     * A getter, so each use reads the application of the current test.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Two slots, 300×250 and 320×50.
     */
    private val slots = listOf(AdvertisingSlot("slot-250", 300, 250), AdvertisingSlot("slot-50", 320, 50))

    @After fun stop() { initializeHeaderBidding(null, context); stopKoin() }

    @Test fun headerBiddingStartsWithAppIdAndRequestsTallestFittingSlot() {
        initializeHeaderBidding("aps-app-id", context)
        assertTrue(isHeaderBiddingInitialized())
        assertEquals("aps-app-id", AdRegistration.instance!!.appId)

        // The view takes BANNER (320×50) and 320×100. The 250-high slot exceeds both, so only
        // slot-50 fits.
        val view = AdManagerAdView(context).apply { setAdSizes(AdSize.BANNER, AdSize(320, 100)) }
        val normal = mutableListOf<AdManagerAdView>()
        val amazon = mutableListOf<AdManagerAdView>()
        val request = AmazonAdLoader(slots).loadAd(view, { normal += it }, { amazon += it }, 30)!!

        assertEquals(listOf("slot-50"), request.sizes.map { it.slotUUID })
        // The last loadAd argument comes back as the request's autoRefresh.
        assertEquals(30, request.autoRefresh)

        // Simulates a bid arriving with its targeting map.
        request.callback!!.onSuccess(DTBAdResponse(mapOf("amznbid" to "abc")))
        assertEquals(mapOf("amznbid" to "abc"), (view.loadedRequests.single() as AdManagerAdRequest).customTargeting)
        // The loaded view goes to the second callback only.
        view.adListener!!.onAdLoaded()
        assertEquals(listOf(view), amazon)
        assertTrue(normal.isEmpty())
    }

    @Test fun withoutHeaderBiddingOrFittingSlotTheNormalAdLoads() {
        // An empty app id leaves header bidding off.
        initializeHeaderBidding("", context)
        assertFalse(isHeaderBiddingInitialized())
        val normal = mutableListOf<AdManagerAdView>()
        val view = AdManagerAdView(context).apply { setAdSizes(AdSize.BANNER) }
        assertNull(AmazonAdLoader(slots).loadAd(view, { normal += it }, {}, 30))

        initializeHeaderBidding("aps-app-id", context)
        // A 20-high view: neither slot, at 50 or 250 high, fits, so loadAd returns null again.
        val small = AdManagerAdView(context).apply { setAdSizes(AdSize(320, 20)) }
        assertNull(AmazonAdLoader(slots).loadAd(small, { normal += it }, {}, 30))
        // Both views reached the normal callback, in order.
        assertEquals(listOf(view, small), normal)
    }
}
