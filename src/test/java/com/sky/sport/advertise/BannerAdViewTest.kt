/*
 * Composes two BannerAdViews and finds the ad views they created in the window. For the first one,
 * it fires failure and then success, checking the advert state and the view caches. For the
 * second, it checks the normal Ad Manager request. Both banners share one AdvertHelper and one
 * AdvertStateManager, so the caches and the loaded state show the effect of both banners.
 */
package com.sky.sport.advertise

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.sky.sport.advertise.data.AdvertHelper
import com.sky.sport.advertise.presentation.AdvertStateManager
import com.sky.sport.advertise.ui.GoogleMobileAds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

@RunWith(RobolectricTestRunner::class)
class BannerAdViewTest {
    @After fun stop() { stopKoin() }

    /**
     * Searches depth-first and returns the first view of the given type, or null if there is none.
     */
    private fun <T : View> View.find(type: Class<T>): T? =
        if (type.isInstance(this)) type.cast(this) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    @Test fun bannersAreMadeForTheSlotAndCachedOnceLoaded() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val helper = AdvertHelper()
        val state = AdvertStateManager()
        activity.setContent {
            Column {
                // listIndexPosition is the key each loaded banner is cached under, as the checks
                // on positions 1 and 2 below show.
                GoogleMobileAds(emptyList()).BannerAdView("adaptive-unit", true, helper, state, listIndexPosition = 1)
                GoogleMobileAds(emptyList()).BannerAdView("hb-unit", false, helper, state, listIndexPosition = 2)
            }
        }
        // Drains the main looper so composition runs and the ad views exist before the search.
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView

        val adaptive = root.find(AdView::class.java)!!
        assertEquals("adaptive-unit", adaptive.adUnitId)
        val widthDp = activity.resources.configuration.screenWidthDp
        // The adaptive banner takes the screen width and a height of 100. A 320 dp screen expects
        // AdSize(320, 100).
        assertEquals(AdSize(widthDp, 100), adaptive.adSize)
        // A failed load leaves the loaded state false and puts nothing in the cache.
        adaptive.adListener!!.onAdFailedToLoad(LoadAdError(3, "no fill"))
        assertEquals(false, state.advertLoadedState.value)
        assertTrue(helper.getGoogleAdViewCache().isEmpty())
        adaptive.adListener!!.onAdLoaded()
        // Once loaded, the view is cached at its list position 1 and the state turns true.
        assertSame(adaptive, helper.getGoogleAdViewCache()[1])
        assertEquals(true, state.advertLoadedState.value)

        // No header bidding started: the normal Ad Manager request is loaded.
        val headerBidding = root.find(AdManagerAdView::class.java)!!
        assertEquals("hb-unit", headerBidding.adUnitId)
        assertEquals(listOf(AdSize.BANNER), headerBidding.adSizes!!.toList())
        assertTrue(headerBidding.loadedRequests.single() is AdManagerAdRequest)
        headerBidding.adListener!!.onAdLoaded()
        // The Ad Manager banner is cached in the Amazon cache at position 2, not in the Google
        // one.
        assertSame(headerBidding, helper.getAmazonAdViewCache()[2])
    }
}
