/*
 * Runs AnalyticsTrackerViewModel over a real AdobeAnalyticsTracker for a signed-out user, and
 * checks that the two events it produces reach Edge in call order. Both dispatchers are
 * Unconfined, so each view-model call finishes sending before it returns. The modal call maps its
 * event name to a prompt label used as both eventType and link id. The sub-item call builds
 * hierarchy fields from its section strings.
 */
package com.sky.sport.analyticsui.presentation

import analytics.Analytics
import analytics.AnalyticsSub
import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.MobileCore
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.version.domain.AppVersion
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerViewModelTest {
    @Before fun clear() = MobileCore.reset()
    @After fun stop() { MobileCore.reset(); stopKoin() }

    /**
     * A missing final key gives null, while a missing node earlier in the path makes the cast
     * throw.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any>.at(vararg keys: String): Any? =
        keys.fold(this as Any?) { node, key -> (node as Map<String, Any?>)[key] }

    @Test fun entitlementModalActionAndFallbackPageViewReachTheTracker() {
        val app = RuntimeEnvironment.getApplication()
        val auth = object : AuthTokenProvider {
            override fun isLoggedInSync() = false
            override fun loadAccessTokenSync(): String? = null
            override fun loadWholesaleProviderTokenSync(): String? = null
        }
        val tracker = AdobeAnalyticsTracker(
            app.getSharedPreferences("analytics", 0), "uk",
            AdobeAnalyticsImpl(app, false, "app-id"), AppVersion("1.0", 1, app), auth, Dispatchers.Unconfined,
        )
        // The tracker is enabled directly so that page views are sent rather than dropped.
        tracker.enable()
        val viewModel = AnalyticsTrackerViewModel(tracker, Dispatchers.Unconfined)

        // EntitlementModalViewed becomes Entitlement Prompt Viewed, and the Analytics page name
        // becomes the page view id.
        viewModel.sendModalPageViewOnSubItemClick("EntitlementModalViewed", Analytics(local = AnalyticsSub(pageName = "video")))
        // football and news are joined with colons under a SportApp prefix into hierarchy2Local,
        // and hierarchy3Local takes news alone. The link id is content list impression.
        viewModel.sendTrackingPageViewOnSubItemClick("football", "news", null, null)

        // Destructuring throws unless at least two events were sent, and any further events go
        // unchecked.
        val (modal, subItem) = Edge.sentEvents.map { it.xdmSchema }
        assertEquals("Entitlement Prompt Viewed", modal["eventType"])
        assertEquals("Entitlement Prompt Viewed", modal.at("web", "webInteraction", "linkClicks", "id"))
        assertEquals("video", modal.at("web", "webPageDetails", "pageViews", "id"))
        assertEquals("Mobile SDK Page View", subItem["eventType"])
        assertEquals("content list impression", subItem.at("web", "webInteraction", "linkClicks", "id"))
        val fields = subItem.at("web", "webPageDetails", "pageViews", "_welravel") as Map<*, *>
        assertEquals("SportApp:football:news", fields["hierarchy2Local"])
        assertEquals("news", fields["hierarchy3Local"])
    }
}
