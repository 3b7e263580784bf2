/*
 * Builds an AnalyticsTracker with locality "uk", an AdobeAnalyticsImpl on the Robolectric
 * application, a chosen AuthSession and the Unconfined dispatcher. Each test fires one event and
 * reads the single XDM map the Edge stub recorded. MobileCore is reset before and after each test,
 * so the sent-events list starts empty and single() sees only that test's event. Koin is stopped
 * afterwards, and the at helper walks nested maps so each assertion names a path into the payload.
 */
package analyticstracking

import analytics.Analytics
import analytics.AnalyticsSub
import app.auth.AuthSession
import app.auth.DefaultAuthSession
import app.tracking.events.AnalyticsTracker
import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.MobileCore
import com.sky.sport.analyticsui.presentation.AdobeAnalyticsImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The tracker's picture-in-picture and "more like this" events, as the decompiled event lambdas build them. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerEventsTest {
    @Before fun clear() = MobileCore.reset()
    @After fun stop() { MobileCore.reset(); stopKoin() }

    /**
     * The page name set here is the one each event is checked against under pageViews id.
     */
    private fun tracker(session: AuthSession = DefaultAuthSession()) = AnalyticsTracker(
        "uk", AdobeAnalyticsImpl(RuntimeEnvironment.getApplication(), false, "app-id"), session, Dispatchers.Unconfined,
    ).apply { pageName = "sport:football:live" }

    /**
     * Folds over the keys, casting each node to a map; a missing key gives null at that step, and
     * any following key then fails the cast with an exception instead of returning null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any>.at(vararg keys: String): Any? =
        keys.fold(this as Any?) { node, key -> (node as Map<String, Any?>)[key] }

    @Test fun pipStartedIsSentAgainstTheCurrentPageWithItsTimestamp() {
        val content = Analytics(customerId = "c-1", entitlements = "sports", local = AnalyticsSub(contentTitle = "Live match"))
        // join() waits for the tracker's event job to complete, so the Edge list is read only
        // after the send.
        runBlocking { tracker().trackPipStarted(content, 1_700_000_000_000L).join() }

        val xdm = Edge.sentEvents.single().xdmSchema
        assertEquals("Picture-in-Picture Started", xdm["eventType"])
        assertEquals("content list impression", xdm.at("web", "webInteraction", "linkClicks", "id"))
        assertEquals("sport:football:live", xdm.at("web", "webPageDetails", "pageViews", "id"))
        assertEquals("Live match", xdm.at("web", "webPageDetails", "pageViews", "_welravel", "contentTitle"))
        // The epoch-millisecond argument comes out as an ISO-8601 UTC string at second precision.
        assertEquals("2023-11-14T22:13:20Z", xdm["timestamp"])
        // The customer id sits under the single key "cHash.id", which contains a dot, not under a
        // nested cHash map.
        assertEquals("c-1", xdm.at("_welravel", "digitalData", "user", "cHash.id"))
        assertEquals("uk", xdm.at("environment", "_welravel", "appLocality"))
    }

    @Test fun recommendedArticlesButtonWithoutContentSendsTheEmptyRecordAndNoTimestamp() {
        runBlocking { tracker().trackRecommendedArticlesButtonViewed(null).join() }

        val xdm = Edge.sentEvents.single().xdmSchema
        assertEquals("recommendedArticlesButtonViewed", xdm["eventType"])
        assertEquals("MLT viewed", xdm.at("web", "webInteraction", "linkClicks", "id"))
        // Even with the default session, null content leaves the user map empty, with no login
        // status and no customer id.
        assertFalse(xdm.containsKey("timestamp"))
        assertEquals(emptyMap<String, String>(), xdm.at("_welravel", "digitalData", "user"))
    }

    @Test fun sportsChipCarriesTheSportAsClickTrackingAndSignedOutUserOnlyItsStatus() {
        // Delegates every member to DefaultAuthSession except isLoggedInNow, so only the login
        // answer differs from the default tests.
        val signedOut = object : AuthSession by DefaultAuthSession() {
            override fun isLoggedInNow() = false
        }
        runBlocking { tracker(signedOut).trackSportsChipButtonClicked(Analytics(customerId = "c-1"), "Cricket").join() }

        val xdm = Edge.sentEvents.single().xdmSchema
        assertEquals("Mobile SDK Interaction", xdm["eventType"])
        assertEquals("Cricket", xdm.at("web", "webInteraction", "linkClicks", "_welravel", "clickTracking"))
        // Signed out, the user map holds only loginStatus "false" and drops the customer id the
        // content carries.
        assertEquals(mapOf("loginStatus" to "false"), xdm.at("_welravel", "digitalData", "user"))
    }
}
