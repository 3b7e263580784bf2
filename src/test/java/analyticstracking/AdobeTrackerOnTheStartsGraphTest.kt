package analyticstracking

import analytics.Analytics
import analytics.AnalyticsSub
import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus
import com.sky.sport.analytics.data.AnalyticsTrackerContract
import com.sky.sport.interfaces.trackers.Trackers
import consent.ConsentStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The Adobe analytics tracker of the start's graph (App): off until the app's trackers are switched
 * on, then the SDK is started with the launch environment id, the players' consent follows it, and
 * the screens' page views reach the SDK with the login the session reports.
 */
@RunWith(RobolectricTestRunner::class)
class AdobeTrackerOnTheStartsGraphTest {
    @After fun stop() { MobileCore.reset(); stopKoin() }

    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any>.at(vararg keys: String): Any? =
        keys.fold(this as Any?) { node, key -> (node as Map<String, Any?>)[key] }

    @Test fun theTrackersSwitchTheAdobeTrackerAndItsPayloadsReachTheSdk() {
        val koin = GlobalContext.get()
        val trackers = koin.get<Trackers>()
        val consent = koin.get<ConsentStore>()
        assertFalse(trackers.adobeIsEnabled())
        assertFalse(consent.isOptedIn())
        assertEquals(MobilePrivacyStatus.OPT_OUT, MobileCore.givenPrivacyStatus)

        trackers.enable()
        assertTrue(trackers.adobeIsEnabled())
        assertTrue(consent.isOptedIn())
        assertEquals("YOUR_LAUNCH_ENVIRONMENT_ID", MobileCore.appId)

        val analytics = Analytics(customerId = "c-9", entitlements = "sports", local = AnalyticsSub(pageName = "scores"))
        runBlocking { koin.get<AnalyticsTrackerContract>().trackPageView(analytics, "Scores tab", "Mobile SDK Page View") }
        val xdm = Edge.sentEvents.single().xdmSchema
        assertEquals("scores", xdm.at("web", "webPageDetails", "pageViews", "id"))
        assertEquals("Scores tab", xdm.at("web", "webInteraction", "linkClicks", "id"))
        // The start's session (DefaultAuthSession) counts as logged in.
        assertEquals("true", xdm.at("_welravel", "digitalData", "user", "loginStatus"))
        assertEquals("GB", xdm.at("environment", "_welravel", "appLocality"))

        trackers.disable()
        assertFalse(consent.isOptedIn())
        runBlocking { koin.get<AnalyticsTrackerContract>().trackPageView(analytics, "Scores tab", "Mobile SDK Page View") }
        assertEquals(1, Edge.sentEvents.size)
    }
}
