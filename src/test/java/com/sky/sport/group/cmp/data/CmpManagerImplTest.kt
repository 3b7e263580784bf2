/*
 * Wires CmpManagerImpl to three real trackers that share one SharedPreferences file: Adobe
 * analytics, GoogleAds and the Airship push tracker. It then drives a consent flow through the
 * client recorded by StandInSpConsentLib. Setup reads the sourcepoint config, whose vendorIds give
 * each tracker a vendor id, and switches ads off before any consent. The prompt builds the library
 * with the English message language and applies the ConsentPadding to the ready view. When consent
 * arrives, each tracker is switched by its own vendor grant, so a mixed answer leaves
 * trackersEnabled false.
 */
package com.sky.sport.group.cmp.data

import android.app.Activity
import android.view.View
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus
import com.sky.sport.advertise.data.GoogleAds
import com.sky.sport.analyticsui.presentation.AdobeAnalyticsImpl
import com.sky.sport.analyticsui.presentation.AdobeAnalyticsTracker
import com.sky.sport.group.cmp.domain.ConsentCoordinatorFactory
import com.sky.sport.interfaces.cmp.ConsentPadding
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.interfaces.network.ConnectivityChecker
import com.sky.sport.interfaces.trackers.Tracker
import com.sky.sport.interfaces.trackers.Trackers
import com.sky.sport.notificationsui.mocks.FakeNotificationsManager
import com.sky.sport.notificationsui.tracker.AirshipAnalyticsTracker
import com.sky.sport.version.domain.AppVersion
import com.sourcepoint.cmplibrary.creation.StandInSpConsentLib
import com.sourcepoint.cmplibrary.model.MessageLanguage
import com.sourcepoint.cmplibrary.model.exposed.GDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.GDPRPurposeGrants
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SPGDPRConsent
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sourcepoint.domain.ConsentManagement

@RunWith(RobolectricTestRunner::class)
class CmpManagerImplTest {
    @After fun clear() { MobileCore.reset(); stopKoin() }

    /**
     * vendorIds tie each tracker to the keys that the consent grants below use.
     */
    private val config = """
        {"sourcepoint": {"accountId": 22, "privacyManagerId": "pm1", "propertyId": 3300, "siteName": "sport.example",
         "vendorIds": {"adobe": "adobe-v", "googleAds": "ads-v", "airshipAnalytics": "push-v"}}}
    """

    @Test fun consentAtStartSwitchesEachTrackerByItsVendor() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val prefs = activity.getSharedPreferences("trackers", 0)
        val auth = object : AuthTokenProvider {
            override fun isLoggedInSync() = false
            override fun loadAccessTokenSync(): String? = null
            override fun loadWholesaleProviderTokenSync(): String? = null
        }
        val adobe = AdobeAnalyticsTracker(
            prefs, "uk", AdobeAnalyticsImpl(activity.application, false, "app-id"),
            AppVersion("1.0", 1, activity), auth, Dispatchers.Unconfined,
        )
        val ads = GoogleAds(prefs)
        val push = AirshipAnalyticsTracker(prefs, FakeNotificationsManager())
        // enabled is true only when all three trackers are on, which the final assertion relies
        // on.
        val trackers = object : Trackers {
            val list = listOf<Tracker>(adobe, ads, push)
            override fun all() = list
            override fun enabled() = list.all { it.isEnabled() }
            override fun enable() = list.forEach { it.enable() }
            override fun disable() = list.forEach { it.disable() }
            override fun adobeIsEnabled() = adobe.isEnabled()
        }
        // Reports a connected wifi network with no proxy, so the manager sees the device as
        // online.
        val online = object : ConnectivityChecker {
            override fun isUsingWifi() = true
            override fun isUsingCellular() = false
            override fun isInternetConnected() = true
            override fun hasProxy() = false
        }
        val manager = CmpManagerImpl(trackers, online, prefs, Locale.ENGLISH, ConsentCoordinatorFactory())
        // Ads are switched on first so that the next step can show setUpCmp turning them off.
        ads.enable()

        manager.setUpCmp(activity, Json.decodeFromString<ConsentManagement>(config)) {}
        assertFalse(ads.isEnabled())
        // The third ConsentPadding value ends up as the ready view's end padding, as paddingEnd 3
        // shows.
        manager.cmpPrompt(userRequested = false) { ConsentPadding(1, 2, 3, 4) }
        // last() takes the library this prompt created, since the list may also hold ones made
        // earlier.
        val lib = StandInSpConsentLib.created.last()
        assertEquals(MessageLanguage.ENGLISH, lib.spConfig.messageLanguage)
        val view = View(activity)
        lib.spClient.onUIReady(view)
        assertEquals(3, view.paddingEnd)

        // adobe-v and push-v are granted and ads-v refused, so Adobe and push come on, ads stay
        // off and trackersEnabled is false.
        val grants = mapOf("adobe-v" to true, "ads-v" to false, "push-v" to true)
        lib.spClient.onConsentReady(SPConsents(SPGDPRConsent(GDPRConsent(grants = grants.mapValues { GDPRPurposeGrants(granted = it.value) }))))

        assertTrue(adobe.isEnabled())
        // Enabling the Adobe tracker through consent also set up MobileCore with the app id.
        assertEquals("app-id", MobileCore.appId)
        assertFalse(ads.isEnabled())
        assertTrue(push.isEnabled())
        assertFalse(manager.trackersEnabled())
    }
}
