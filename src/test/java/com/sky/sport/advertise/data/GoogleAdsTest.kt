/*
 * Checks that GoogleAds stores its on/off flag in the SharedPreferences it is given, under the key
 * GoogleAdvertise. A second instance built on the same preferences therefore reads the same state.
 */
package com.sky.sport.advertise.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GoogleAdsTest {
    /**
     * Clears any global Koin context left behind, so the next test starts from none.
     */
    @After fun stop() = stopKoin()

    @Test fun adTrackingFlagIsKeptInPreferences() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ads", 0)
        val ads = GoogleAds(prefs)

        ads.initialise()
        // initialise writes an explicit false, so the key exists rather than being absent.
        assertEquals(false, prefs.all["GoogleAdvertise"])
        ads.enable()
        assertTrue(prefs.getBoolean("GoogleAdvertise", false))
        assertTrue(GoogleAds(prefs).isEnabled())
        ads.disable()
        assertFalse(ads.isEnabled())
    }
}
