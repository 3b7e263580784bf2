/*
 * Builds an AdobeAnalyticsTracker and reads back the nested XDM maps it hands to Edge. Its parts
 * are SharedPreferences, a territory string, an AdobeAnalyticsImpl, an AppVersion, an
 * AuthTokenProvider and Dispatchers.Unconfined. Unconfined runs the tracker's coroutine work
 * inline, so sentEvents is filled by the time runBlocking returns. The tests pin where each
 * Analytics field lands, how login state shapes the user block, and that a disabled tracker drops
 * page views but still sends error messages.
 */
package com.sky.sport.analyticsui.presentation

import analytics.Analytics
import analytics.AnalyticsSub
import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.MobileCore
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.version.domain.AppVersion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdobeAnalyticsTrackerTest {
    @Before fun clear() = MobileCore.reset()
    @After fun stop() { MobileCore.reset(); stopKoin() }

    /**
     * loggedIn fixes what isLoggedInSync answers. The token loaders return null because these
     * tests look only at login status.
     */
    private fun tracker(loggedIn: Boolean): AdobeAnalyticsTracker {
        val app = RuntimeEnvironment.getApplication()
        val auth = object : AuthTokenProvider {
            override fun isLoggedInSync() = loggedIn
            override fun loadAccessTokenSync(): String? = null
            override fun loadWholesaleProviderTokenSync(): String? = null
        }
        return AdobeAnalyticsTracker(
            app.getSharedPreferences("analytics", 0), "uk",
            AdobeAnalyticsImpl(app, false, "app-id"), AppVersion("1.2.3", 7, app), auth, Dispatchers.Unconfined,
        )
    }

    /**
     * Walks nested maps one key at a time. A missing final key gives null, while a missing or
     * non-map node before it makes the cast throw.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any>.at(vararg keys: String): Any? =
        keys.fold(this as Any?) { node, key -> (node as Map<String, Any?>)[key] }

    @Test fun pageViewOfSignedInCustomerCarriesPageUserAndEnvironment() {
        val tracker = tracker(loggedIn = true)
        tracker.initialise()
        tracker.enable()
        val analytics = Analytics(
            customerId = "c-1", entitlements = "sports",
            local = AnalyticsSub(pageName = "home", hierarchy1 = "app"), group = AnalyticsSub(hierarchy2 = "app:home"),
        )
        // The second argument becomes the linkClicks id and the third the eventType, as the
        // assertions below show.
        runBlocking { tracker.trackPageView(analytics, "Sign In Started", "Mobile SDK Page View") }

        val xdm = Edge.sentEvents.single().xdmSchema
        assertEquals("Mobile SDK Page View", xdm["eventType"])
        val page = xdm.at("web", "webPageDetails", "pageViews") as Map<*, *>
        assertEquals("home", page["id"])
        val fields = page["_welravel"] as Map<*, *>
        assertEquals("app:home", fields["hierarchy2Group"])
        // No eventDetails key is written for this Analytics value.
        assertFalse(fields.containsKey("eventDetails"))
        assertEquals("Sign In Started", xdm.at("web", "webInteraction", "linkClicks", "id"))
        // A signed-in user gets loginStatus as the string true, the customerId under cHash.id, a
        // Customer status and the entitlements text.
        assertEquals(
            mapOf("loginStatus" to "true", "cHash.id" to "c-1", "customerStatus" to "Customer", "entitlements" to "sports"),
            xdm.at("_welravel", "digitalData", "user"),
        )
        // The territory passed to the constructor becomes appLocality. AppVersion's first argument
        // fills the environment's app version field.
        assertEquals("uk", xdm.at("environment", "_welravel", "appLocality"))
        assertEquals("1.2.3", xdm.at("environment", "_welravel", "skyappversion"))
    }

    @Test fun switchedOffSendsNoPageViewAndErrorsReportSignedOutUser() {
        val tracker = tracker(loggedIn = false)
        tracker.initialise()
        // After initialise alone the tracker reports disabled, and trackPageView then sends
        // nothing.
        assertFalse(tracker.isEnabled())
        runBlocking { tracker.trackPageView(Analytics(customerId = "c-1"), "x", "y") }
        assertTrue(Edge.sentEvents.isEmpty())

        // Error messages are sent even while the tracker is disabled. For a signed-out user the
        // user block holds only loginStatus false, and the customerId is dropped.
        runBlocking { tracker.trackErrorMessage(Analytics(customerId = "c-1"), "No connection") }
        val xdm = Edge.sentEvents.single().xdmSchema
        assertEquals("No connection", xdm.at("web", "errorPageAnalytics", "message"))
        assertEquals(mapOf("loginStatus" to "false"), xdm.at("_welravel", "digitalData", "user"))
    }
}
