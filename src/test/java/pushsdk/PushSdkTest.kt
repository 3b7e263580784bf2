/*
 * Launches the whole app against a local HTTP server and follows two push paths. In the first, a
 * segmented-notifications switch sets a tag that ends up in the push SDK's tag groups and is still
 * on after leaving and reopening settings. In the second, a push web-link action opens a WebView
 * with a consent query added, and a displayed in-app message reaches the Edge event log. Each test
 * calls start() first, because it serves the config and launches MainActivity. The server and Koin
 * are stopped after every test, so each start builds its own graph.
 */
package pushsdk

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.navigation6.AnalyticsTracker
import com.adobe.marketing.mobile.Edge
import com.sky.sport.group.MainActivity
import com.sky.sport.notifications.NotificationsManagerImpl
import com.sun.net.httpserver.HttpServer
import com.urbanairship.UAirship
import shell.DeepLinkRouterTest
import shell.serveConfig
import shell.startMain
import shell.waitFor
import shell.waitUntil
import composeui.nodes
import composeui.texts
import java.net.InetSocketAddress
import navigation.NavigationKeys
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.GraphicsMode

/** The app's notifications manager over the push SDK (stand-in), taken off by the start with the config's airship part. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushSdkTest {
    /**
     * Port 0 asks the OS for any free port, and a backlog of 0 takes the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /**
     * Koin's context is global to the process, so stopping it here keeps one test's graph from
     * reaching the next start.
     */
    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    /** Starts MainActivity over a config whose bottom nav ends in a menu with a segmented-notifications entry. */
    private fun start(): MainActivity {
        val solid = """{"type":"solid","color":"#000000"}"""
        val text = """{"activeColor":"#111111","inactiveColor":"#999999","activeWeight":"bold","inactiveWeight":"normal"}"""
        val toggle = """{"text":"Football","tag":"football","contentDescription":{"enabled":"football on","disabled":"football off"}}"""
        // The extra bottom-nav item opens a menu with one Settings group. That group holds a
        // segmentedNotifications entry whose body lists a single sports toggle, described as
        // "football off" until it is switched.
        val more = """{"text":"More","icon":"more","header":{"type":"logo"},"deeplinkIdentifier":"more","content":{"type":"menu",
            "theme":{"light":{"backgroundColor":$solid,"lineColor":"#CCCCCC"},"dark":{"backgroundColor":$solid,"text":$text}},
            "items":[{"header":"Settings","items":[{"type":"segmentedNotifications","label":"Notifications","content":
            {"header":{"items":[]},"body":{"items":[{"type":"notifications:sports","text":"Your sports","data":[$toggle]}]}}}]}]}}"""
        // The base config loses its trailing "]}" and gets it back after the extra item, so
        // "...,lastItem]}" becomes "...,lastItem,$more]}". This only works while that config text
        // ends in those two characters once trailing whitespace is trimmed.
        server.serveConfig(DeepLinkRouterTest().config.trimEnd().removeSuffix("]}") + ",$more]}")
        // The notification permission is granted before launch, so the app finds it already held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Waiting for the "More" tab means the served navigation has been drawn before any test
        // step runs.
        return startMain(server).also { waitFor(it, "More") }
    }

    private fun openSettings(activity: MainActivity) {
        // Navigation goes through the AnalyticsTracker in the global Koin context, on the UI
        // thread. It jumps straight to the segmented screen instead of tapping through More and
        // Settings.
        activity.runOnUiThread { GlobalContext.get().get<AnalyticsTracker>().navigateToRoute(NavigationKeys.SEGMENTED_KEY) }
        waitFor(activity, "Football")
    }

    @Test fun aSwitchedTagIsKeptByThePushSdkAndReadBack() {
        val activity = start()
        openSettings(activity)
        // The switch is found by its off-state description; first throws if no such node is shown.
        val switch = nodes(activity).first { "football off" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // The click action is invoked directly on the UI thread, and !! fails the test if the node
        // has no action.
        activity.runOnUiThread { switch.config[SemanticsActions.OnClick].action!!.invoke() }
        waitFor(activity, "football on")

        // Leaving and waiting for "Football" to disappear means the reopened screen has to read
        // the switched state back rather than keep it on screen.
        activity.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        waitUntil { "Football" !in texts(activity) }
        openSettings(activity)
        assertTrue(texts(activity).toString(), "football on" in texts(activity))
        // The config's default tag (serveConfig's "news") and the switched one.
        assertEquals(setOf("news", "football"), UAirship.shared().pushManager.tagGroups)
    }

    @Test fun aPushWebLinkOpensTheWebPageAndAnInAppMessageIsTracked() {
        val activity = start()
        // Events from earlier starts are cleared, so the later lookups only see what this test
        // sends.
        Edge.sentEvents.clear()
        activity.runOnUiThread { UAirship.shared().runAction(NotificationsManagerImpl.WEB_LINK_ACTION, "https://example.com/offer") }
        // Collects every WebView under a view by walking the view tree recursively.
        fun webViews(view: View): List<WebView> = when (view) {
            is WebView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun loaded() = webViews(activity.window.decorView).map { Shadows.shadowOf(it).lastLoadedUrl }
        // The app opens the link with "_sp_pass_consent=true" added. The list must hold exactly
        // one WebView with that URL.
        waitUntil { loaded() == listOf("https://example.com/offer?_sp_pass_consent=true") }
        assertEquals(listOf("https://example.com/offer?_sp_pass_consent=true"), loaded())

        UAirship.shared().displayInAppMessage("schedule-7", "Cup final offer", "Watch it live", listOf("Watch"))
        waitUntil { Edge.sentEvents.any { "Cup final offer" in it.xdmSchema.toString() } }
        // single fails unless exactly one event mentions the title, and that event must also carry
        // the schedule id.
        assertTrue(Edge.sentEvents.single { "Cup final offer" in it.xdmSchema.toString() }.xdmSchema.toString().contains("schedule-7"))
    }
}
