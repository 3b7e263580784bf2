/*
 * Hosts the TrackAnalytics composable in a ComponentActivity and records the page-load calls it
 * makes on a tracker. A page view goes out once when the composable enters composition. A later
 * change of the Analytics value sends nothing more. Leaving and re-entering composition sends once
 * again, carrying the value current at that moment.
 */
package com.sky.sport.analyticsui.presentation

import analytics.Analytics
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.sky.sport.analytics.data.AnalyticsTrackerContract
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

@RunWith(RobolectricTestRunner::class)
class TrackAnalyticsTest {
    @After fun stop() { stopKoin() }

    @Test fun onePageViewPerEntryIntoTheScreen() {
        val sent = mutableListOf<Analytics?>()
        // Delegation to MockAnalyticTrackerContract supplies every other member, so only page-load
        // calls are recorded.
        val tracker = object : AnalyticsTrackerContract by MockAnalyticTrackerContract() {
            override fun sendTrackingPageViewOnPageLoad(analytics: Analytics?) { sent += analytics }
        }
        var shown by mutableStateOf(true)
        var analytics by mutableStateOf(Analytics(contentList = "home"))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { if (shown) TrackAnalytics(tracker, analytics) }
        val looper = Shadows.shadowOf(Looper.getMainLooper())
        // Advancing the main looper lets the pending composition and its effects run before
        // anything is checked.
        looper.idleFor(java.time.Duration.ofMillis(100))

        analytics = Analytics(contentList = "changed")
        looper.idleFor(java.time.Duration.ofMillis(100))
        assertEquals(listOf(Analytics(contentList = "home")), sent)

        shown = false
        looper.idleFor(java.time.Duration.ofMillis(100))
        shown = true
        looper.idleFor(java.time.Duration.ofMillis(100))
        // The second send carries changed, the value held when the composable came back, not the
        // one it first entered with.
        assertEquals(listOf("home", "changed"), sent.map { it?.contentList })
    }
}
