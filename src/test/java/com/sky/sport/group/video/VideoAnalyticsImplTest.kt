/*
 * Drives VideoAnalyticsImpl with a fake tracker switch and reads back the consent it writes into
 * the private "AdobeAnalytics" shared preferences, first with the switch on and then after it is
 * turned off.
 */
package com.sky.sport.group.video

import android.content.Context
import com.sky.sport.interfaces.trackers.Tracker
import com.sky.sport.interfaces.trackers.Trackers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Video analytics start with the consent the player's tracker holds at that moment. */
@RunWith(RobolectricTestRunner::class)
class VideoAnalyticsImplTest {
    @After fun stop() { stopKoin() }

    /**
     * One flag answers both enabled and adobeIsEnabled and is flipped by enable and disable, while
     * all reports no trackers.
     */
    private class Switch(var on: Boolean) : Trackers {
        override fun all(): List<Tracker> = emptyList()
        override fun enabled() = on
        override fun enable() { on = true }
        override fun disable() { on = false }
        override fun adobeIsEnabled() = on
    }

    @Test
    fun consentFollowsThePlayersTracker() {
        val app = RuntimeEnvironment.getApplication()
        val trackers = Switch(on = true)
        val analytics = VideoAnalyticsImpl(app, trackers)
        val prefs = app.getSharedPreferences("AdobeAnalytics", Context.MODE_PRIVATE)

        analytics.initVideoAnalytics()
        assertEquals("OPT_IN", prefs.getString("consent", null))

        // Consent is read again on each initVideoAnalytics call, so a second call after disabling
        // overwrites the stored value with OPT_OUT.
        trackers.disable()
        analytics.initVideoAnalytics()
        assertEquals("OPT_OUT", prefs.getString("consent", null))
    }
}
