/*
 * Checks FirebaseAnalyticsTracker's screen view and FirebaseAnalyticsImpl's collection switch
 * against Firebase.analytics, which here keeps a list of logged events and a collectionEnabled
 * flag that the test reads back. The screen name, content title and content type go out as the
 * SCREEN_NAME, CONTENT and CONTENT_TYPE params of one SCREEN_VIEW event.
 */
package com.sky.sport.analyticsui.presentation

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirebaseAnalyticsTrackerTest {
    /**
     * The Firebase.analytics instance outlives each test, so its events are cleared and collection
     * is switched back on.
     */
    @After fun stop() { Firebase.analytics.loggedEvents.clear(); Firebase.analytics.setAnalyticsCollectionEnabled(true); stopKoin() }

    @Test fun screenViewCarriesNameTitleAndTypeAndCollectionSwitches() {
        val impl = FirebaseAnalyticsImpl()
        FirebaseAnalyticsTracker(impl).trackScreenView(screenName = "Home", contentTitle = "Top stories", contentType = "article")

        val (name, params) = Firebase.analytics.loggedEvents.single()
        assertEquals(FirebaseAnalytics.Event.SCREEN_VIEW, name)
        assertEquals("Home", params!!.getString(FirebaseAnalytics.Param.SCREEN_NAME))
        assertEquals("Top stories", params.getString(FirebaseAnalytics.Param.CONTENT))
        assertEquals("article", params.getString(FirebaseAnalytics.Param.CONTENT_TYPE))

        impl.disable()
        assertFalse(Firebase.analytics.collectionEnabled)
        impl.enable()
        assertTrue(Firebase.analytics.collectionEnabled)
    }
}
