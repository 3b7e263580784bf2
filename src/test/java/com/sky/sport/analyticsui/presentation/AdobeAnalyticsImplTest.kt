/*
 * Drives AdobeAnalyticsImpl and reads back what MobileCore and Edge were given (appId,
 * registeredExtensions, privacy status, identity resets, sentEvents, trackedStates). With debug
 * false, enable sets the app id and registers Edge, Media and Analytics but not Assurance. disable
 * opts out of privacy and resets identities. The track calls pass their maps on unchanged: page
 * views go to Edge as XDM and states go to MobileCore.
 */
package com.sky.sport.analyticsui.presentation

import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus
import com.adobe.marketing.mobile.Media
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
class AdobeAnalyticsImplTest {
    /**
     * MobileCore keeps its recorded state between tests, so it is reset before and after each one
     * to keep calls from leaking across.
     */
    @Before fun clear() = MobileCore.reset()
    @After fun stop() { MobileCore.reset(); stopKoin() }

    /**
     * Builds the implementation on the Robolectric application. The debug flag selects which setup
     * enable performs.
     */
    private fun impl(debug: Boolean) = AdobeAnalyticsImpl(RuntimeEnvironment.getApplication(), debug, "app-id-123")

    @Test fun releaseStartConfiguresAppIdAndReleaseExtensionsThenOptOutResets() {
        val adobe = impl(debug = false)
        adobe.enable()
        assertEquals("app-id-123", MobileCore.appId)
        assertTrue(MobileCore.registeredExtensions.containsAll(listOf(Edge.EXTENSION, Media.EXTENSION, Analytics.EXTENSION)))
        assertFalse(MobileCore.registeredExtensions.contains(Assurance.EXTENSION))

        adobe.disable()
        assertEquals(MobilePrivacyStatus.OPT_OUT, MobileCore.givenPrivacyStatus)
        assertEquals(1, MobileCore.identitiesResetCount)
    }

    @Test fun trackCallsHandTheMapToEdgeAsXdmAndStatesToTrackState() {
        val adobe = impl(debug = true)
        val xdm = mapOf("eventType" to "web.webpagedetails.pageViews", "web" to mapOf("webPageDetails" to mapOf("name" to "home")))
        adobe.trackPageView(xdm)
        // single() also proves that trackPageView sent exactly one Edge event, and that the map
        // arrives as its xdmSchema untouched.
        assertEquals(xdm, Edge.sentEvents.single().xdmSchema)

        adobe.trackStatePageView("home", mapOf("page" to "home"))
        // State page views go to MobileCore's state tracking instead of Edge, recorded as a name
        // paired with its data map.
        assertEquals("home" to mapOf("page" to "home"), MobileCore.trackedStates.single())
    }
}
