/*
 * Checks that EntitlementLinkTracker.track sends one page view with the given Analytics, the click
 * id "entitlement link click" and the event type "Mobile SDK Interaction". The fake tracker
 * delegates every member to the mock contract except trackPageView, which records each call as a
 * triple. runBlocking waits for the suspending track call before the list is compared.
 */
package shell

import analytics.Analytics
import analytics.AnalyticsSub
import app.navigation3.EntitlementLinkTracker
import com.sky.sport.analytics.data.AnalyticsTrackerContract
import com.sky.sport.analyticsui.presentation.MockAnalyticTrackerContract
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** An entitlement link's click is tracked as a page view of its content list. */
class EntitlementLinkTrackerTest {
    @Test fun theClickIsTrackedWithItsContentList() {
        val tracked = mutableListOf<Triple<Analytics, String, String>>()
        val tracker = object : AnalyticsTrackerContract by MockAnalyticTrackerContract() {
            override suspend fun trackPageView(analytics: Analytics, clickId: String, eventType: String) {
                tracked += Triple(analytics, clickId, eventType)
            }
        }
        val list = Analytics(local = AnalyticsSub(pageName = "SportApp:watch"))
        runBlocking { EntitlementLinkTracker(tracker, list).track() }
        assertEquals(listOf(Triple(list, "entitlement link click", "Mobile SDK Interaction")), tracked)
    }
}
