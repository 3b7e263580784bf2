/*
 * Starts the app against a local HTTP server that serves a config with segmented notification
 * settings, with a recording push SDK bound in Koin. It then inspects what reached the push SDK
 * and the analytics events collected on Edge. start() serves the config, clears Edge.sentEvents
 * and launches the main activity, so events from earlier tests are not counted. Each test polls
 * until the environment field it needs is non-empty before asserting. The server and Koin are torn
 * down after each test.
 */
package loginandpreferences

import shell.serveJson
import shell.startMain
import shell.waitUntil
import android.Manifest
import android.os.Build
import com.adobe.marketing.mobile.Edge
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.notifications.NotificationsManager
import com.sun.net.httpserver.HttpServer
import shell.DeepLinkRouterTest
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.GraphicsMode

/**
 * The start's own setup (app.main.setup): a loaded config's segmented notifications give the push
 * SDK's tags their defaults, then the notification status is reported to analytics with the
 * followed tags, the permission and the device; the theme's colour scheme is reported too.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartNotificationsTest {
    /**
     * Port 0 lets the OS pick a free port, so repeated runs don't clash over a fixed one.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The push SDK as the test sees it: the tags it holds and the defaults it was given. */
    private class PushSdk : NotificationsManager {
        // Records every setSegmentedNotificationsData call as a (clear flag, default tags) pair,
        // so the test can check both the values and that there was exactly one call.
        val segmentedData = mutableListOf<Pair<Boolean, List<String?>>>()
        override val defaultTags: List<String?>? = null
        override val clearTagsOnUpgradeFromVanguard = false
        override fun initialise(crashReporter: CrashReporter) {}
        override fun enableNotifications(enable: Boolean) {}
        override fun enableAnalytics(enable: Boolean) {}
        override fun addNotificationTag(tag: String) {}
        override fun addNotificationTags(tags: Set<String>) {}
        override fun setNotificationTag(tag: String, enabled: Boolean) {}
        override fun setNotificationTags(tags: Set<String>, enabled: Boolean) {}
        override fun removeNotificationTag(tag: String) {}
        override fun removeAllNotificationTags() {}
        override fun addLoggedInTag() {}
        override fun addLoggedOutTag() {}
        // Fixed followed tags. setOf keeps insertion order, so the analytics event should report
        // them joined as football,news.
        override fun tags() = setOf("football", "news")
        override fun hasNotificationTag(tag: String) = tag in tags()
        override fun hasNotificationTags(tags: Set<String>) = tags().containsAll(tags)
        override fun setSegmentedNotificationsData(clearTagsOnUpgradeFromVanguard: Boolean, defaultTags: List<String?>) {
            segmentedData += clearTagsOnUpgradeFromVanguard to defaultTags
        }
        override fun pauseInAppAutomation(paused: Boolean) {}
    }

    @After fun stop() {
        // A delay of 0 stops the server at once; stopKoin then clears the global context so the
        // next test can start the app again.
        server.stop(0)
        stopKoin()
    }

    private fun start(push: PushSdk) {
        // segmentedNotifications is the part under test. Its clearTagsOnUpgradeFromVanguard true
        // and defaultTags news and f1 are expected back at the push SDK as true to [news, f1]. The
        // navigation block is reused from DeepLinkRouterTest's config.
        val config = """
            {"allowedWebviewLinkDomains":["example.com"],
             "navigation":${DeepLinkRouterTest().config},
             "consentManagement":{"sourcepoint":{"accountId":7,"privacyManagerId":"pm","propertyId":9,"siteName":"example.com"}},
             "openTelemetry":{"sampleRate":0.5},
             "segmentedNotifications":{"clearTagsOnUpgradeFromVanguard":true,"defaultTags":["news","f1"]},
             "airship":{"appKey":"k","appSecret":"s","inProduction":false}}
        """
        server.serveJson("/config") { 200 to config }
        // Events are held on Edge itself rather than on an instance, so they must be cleared
        // before each start or earlier runs would leak in.
        Edge.sentEvents.clear()
        // Binds the recording PushSdk as the NotificationsManager, so the start's setup calls into
        // it.
        startMain(server) { single<NotificationsManager> { push } }
    }

    /** The environment block of each event sent to Adobe (its notification status, colour scheme, device). */
    @Suppress("UNCHECKED_CAST")
    private fun environments() = Edge.sentEvents.toList().map { it.xdmSchema["environment"] as Map<String, Any> }

    @Test fun theLoadedConfigSetsTheDefaultTagsAndTheNotificationStatusIsReported() {
        // Grants POST_NOTIFICATIONS before starting, so the status reported at start is the
        // enabled one, 1.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val push = PushSdk()
        start(push)
        // Events that lack a value carry an empty string, so a non-empty notificationsEnabled
        // marks the status report.
        waitUntil { environments().any { (it["_welravel"] as Map<*, *>)["notificationsEnabled"] != "" } }

        // The config's flag and tags reached the push SDK unchanged, in one call.
        assertEquals(listOf(true to listOf("news", "f1")), push.segmentedData)
        // single requires exactly one event with a non-empty operatingSystem; no such event, or a
        // second one, fails the test.
        val event = Edge.sentEvents.single { (it.xdmSchema["environment"] as Map<*, *>)["operatingSystem"] != "" }.xdmSchema
        val environment = event["environment"] as Map<*, *>
        assertEquals("1", (environment["_welravel"] as Map<*, *>)["notificationsEnabled"])
        assertEquals(mapOf("model" to Build.MODEL), environment["device"])
        assertEquals("Android ${Build.VERSION.SDK_INT}", environment["operatingSystem"])
        // The followed tags from PushSdk.tags() are expected comma-joined under
        // web.webPageDetails.pageViews._welravel.notifications.
        val pageViews = ((event["web"] as Map<*, *>)["webPageDetails"] as Map<*, *>)["pageViews"] as Map<*, *>
        assertEquals("football,news", (pageViews["_welravel"] as Map<*, *>)["notifications"])
    }

    @Test fun theThemesColourSchemeIsReportedAtStart() {
        start(PushSdk())
        waitUntil { environments().any { (it["_welravel"] as Map<*, *>)["colourScheme"] != "" } }

        // Gathers every non-empty colourScheme across all events; expecting only light means the
        // scheme was reported once.
        val schemes = environments().map { (it["_welravel"] as Map<*, *>)["colourScheme"] }.filter { it != "" }
        assertEquals(listOf("light"), schemes)
    }
}
