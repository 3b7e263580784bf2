/*
 * Takes the CmpManager from the Koin graph in GlobalContext and casts it to CmpManagerImpl to
 * drive set-up and prompts directly. StandInSpConsentLib.created collects the consent libraries
 * the manager builds. Tests read its last entry for the privacy managers and messages it loaded,
 * and fire its client callbacks through it. The launcher test instead points baseUrl at a local
 * server and counts created libraries across a restart.
 */
package app.consent

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import com.sky.sport.advertise.data.GoogleAds
import com.sky.sport.group.MainActivity
import com.sky.sport.group.cmp.data.CmpManagerImpl
import com.sky.sport.interfaces.cmp.CmpManager
import com.sky.sport.interfaces.cmp.ConsentPadding
import com.sky.sport.notificationsui.tracker.AirshipAnalyticsTracker
import com.sourcepoint.cmplibrary.creation.StandInSpConsentLib
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.exposed.GDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SPGDPRConsent
import com.welravel.sourcepoint.ConsentUtils
import com.sky.sport.di.baseUrl
import com.sun.net.httpserver.HttpServer
import shell.DeepLinkRouterTest
import shell.serveConfig
import shell.waitUntil
import java.net.InetSocketAddress
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import sourcepoint.domain.BffSourcepoint
import sourcepoint.domain.ConsentManagement
import sourcepoint.domain.VendorIds

/**
 * Consent at start, through the consent manager the app's start puts in its graph: the vendors
 * granted earlier switch the app's ad and push trackers at set-up; asked for by the user, the
 * privacy manager opens and its end navigates up; the launcher activity asks at each start until
 * a consent string is stored.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentAtStartTest {
    @After fun stopApp() = stopKoin()

    /**
     * Account, property and privacy manager ids, plus the two vendor ids the consent manager
     * matches against stored vendor grants.
     */
    private val consentManagement = ConsentManagement(
        BffSourcepoint(
            accountId = 22,
            privacyManagerId = "pm-7",
            propertyId = 33,
            siteName = "sports.app",
            vendorIds = VendorIds(googleAds = "ads-vendor", airshipAnalytics = "push-vendor"),
        ),
    )

    @Test
    fun theVendorsGrantedEarlierSwitchTheAppsTrackersAtSetUp() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // This is the default shared preferences file, where ConsentUtils saves the consent
        // vendors and string the manager later reads.
        val preferences = activity.getSharedPreferences(activity.packageName + "_preferences", Context.MODE_PRIVATE)
        ConsentUtils().saveConsentVendors(preferences, arrayListOf("ads-vendor"))
        val koin = GlobalContext.get()
        val ads = koin.get<GoogleAds>()
        val push = koin.get<AirshipAnalyticsTracker>()
        // Push tracking is switched on first, so finding it off afterwards shows that set-up
        // turned it off, since only the ads vendor is granted.
        push.enable()

        (koin.get<CmpManager>() as CmpManagerImpl).setUpCmp(activity, consentManagement) {}
        assertTrue(ads.isEnabled())
        assertFalse(push.isEnabled())
    }

    @Test
    fun askedByTheUserThePrivacyManagerOpensAndItsEndNavigatesUp() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val cmp = GlobalContext.get().get<CmpManager>() as CmpManagerImpl
        var navigatedUp = 0
        cmp.setUpCmp(activity, consentManagement) { navigatedUp++ }

        cmp.cmpPrompt(true) { ConsentPadding(0, 0, 0, 0) }
        // The prompt is expected to build a new library instance; the last one created is this
        // prompt's.
        val library = StandInSpConsentLib.created.last()
        assertEquals(listOf("pm-7" to CampaignType.GDPR), library.privacyManagersLoaded)
        // A user request loads the privacy manager for GDPR directly and no first-layer messages.
        assertEquals(0, library.messagesLoaded)

        library.spClient.onConsentReady(SPConsents(SPGDPRConsent(GDPRConsent())))
        assertEquals(1, navigatedUp)
    }

    @Test
    fun theLauncherAsksAtEachStartUntilAConsentStringIsStored() {
        // The start sets the consent manager up from the served config, then its start prompt asks.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Serves the config used by DeepLinkRouterTest, whose privacy manager id is pm.
        server.serveConfig(DeepLinkRouterTest().config)
        server.start()
        // Port 0 lets the OS pick a free port; this definition replaces baseUrl so the start
        // fetches config from this server.
        loadKoinModules(module { single(baseUrl) { "http://127.0.0.1:${server.address.port}/config" } })
        // Counting from the current size ignores libraries built by earlier tests in this process.
        val before = StandInSpConsentLib.created.size
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(waitUntil { StandInSpConsentLib.created.size > before })
        server.stop(0)
        val library = StandInSpConsentLib.created.last()
        assertEquals(listOf("pm" to CampaignType.GDPR), library.privacyManagersLoaded)

        controller.pause().stop()
        activity.getSharedPreferences(activity.packageName + "_preferences", Context.MODE_PRIVATE)
            .edit().putString(ConsentUtils.KEY_CONSENT_STRING, "tcf").apply()
        // No consent library may be created between this point and the resume, showing that the
        // restart does not prompt once a consent string is stored.
        val made = StandInSpConsentLib.created.size
        controller.start().resume()
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertEquals(made, StandInSpConsentLib.created.size)
    }
}
