/*
 * Builds a real analytics tracker over the Adobe analytics implementation, sends in-app message
 * display and finish callbacks through InAppNotificationMessageImpl, and reads the link-click data
 * out of the events recorded in Edge.sentEvents.
 */
package com.sky.sport.notificationsui.inAppNotification

import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.MobileCore
import com.sky.sport.analyticsui.presentation.AdobeAnalyticsImpl
import com.sky.sport.analyticsui.presentation.AdobeAnalyticsTracker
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
class InAppNotificationMessageImplTest {
    @Before fun clear() = MobileCore.reset()
    @After fun stop() { MobileCore.reset(); stopKoin() }

    @Test fun displayedAndFinishedMessagesAreTrackedAsViewAndDismiss() {
        val app = RuntimeEnvironment.getApplication()
        val auth = object : AuthTokenProvider {
            override fun isLoggedInSync() = true
            override fun loadAccessTokenSync(): String? = null
            override fun loadWholesaleProviderTokenSync(): String? = null
        }
        // Dispatchers.Unconfined runs the tracking coroutines on the calling thread until they
        // first suspend, so the events can be read right after the two calls without waiting.
        val tracker = AdobeAnalyticsTracker(
            app.getSharedPreferences("analytics", 0), "uk",
            AdobeAnalyticsImpl(app, false, "app-id"), AppVersion("1.0", 1, app), auth, Dispatchers.Unconfined,
        )
        val messages = InAppNotificationMessageImpl(tracker, Dispatchers.Unconfined)

        messages.onMessageDisplayed("s-1", "Match alerts", "Turn them on", listOf("Yes", "No"))
        // Finishing with an empty string and an empty map is expected to be tracked as a
        // dismissal.
        messages.onMessageFinished("s-1", "Match alerts", "Turn them on", listOf("Yes", "No"), "", emptyMap())

        // Each event's link-click data sits under web, then webInteraction, then linkClicks in the
        // XDM map, and these casts fail the test if that shape differs.
        val clicks = Edge.sentEvents.map { event ->
            @Suppress("UNCHECKED_CAST")
            ((event.xdmSchema["web"] as Map<String, Any>)["webInteraction"] as Map<String, Any>)["linkClicks"] as Map<String, Any>
        }
        assertEquals(listOf("In-App Notification Viewed", "In-App Notification Dismissed"), clicks.map { it["id"] })
        // In the viewed event, contentList holds the first argument "s-1", component holds the
        // title, and clickTracking is empty.
        assertEquals(mapOf("contentList" to "s-1", "component" to "Match alerts", "clickTracking" to ""), clicks[0]["_welravel"])
        // The dismissal event's environment carries notificationsEnabled as the string "1", not as
        // a boolean.
        assertEquals("1", Edge.sentEvents[1].xdmSchema.let { @Suppress("UNCHECKED_CAST") ((it["environment"] as Map<String, Any>)["_welravel"] as Map<String, Any>)["notificationsEnabled"] })
    }
}
