/*
 * Drives the started app through one long scenario over a local server. The server provides a
 * streams screen, an event screen and a bottom-nav config with a Streams tab and a More tab whose
 * menu holds three system entries. The test taps the stream and checks the player factory and the
 * session listener. It then opens each menu entry, returning with back, and finally navigates by
 * link and by route through the AnalyticsTracker taken from Koin. Each step waits on visible text,
 * a semantics tag, a started intent, a server hit or the tracker's currentRoute, so the steps
 * happen in order.
 */
package menuandstreamroutes

import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.config2.SessionListener
import app.navigation.EventLink
import app.navigation.navigateToLink
import app.navigation6.AnalyticsTracker
import app.streaming.domain.ChannelDetails
import com.sky.core.player.sdk.playerController.PlayerControllerFactory
import com.sun.net.httpserver.HttpServer
import shell.layOut
import shell.serveConfig
import shell.serveJson
import shell.startMain
import shell.waitUntil
import composeui.click
import composeui.nodes
import composeui.texts
import java.net.InetSocketAddress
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

/**
 * From the start with a served config: a live stream's tap plays its channel, the menu's licences,
 * privacy options and notification settings entries open their pages, an event link its event
 * screen, and the onboarding is on the shell's graph.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MenuAndStreamRoutesTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Paths the server was asked for; the server's thread writes the list while the test reads it,
     * so both sides lock on it.
     */
    private val asked = mutableListOf<String>()

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    @Test fun streamTapMenuEntriesEventLinkAndOnboardingOpenTheirPages() {
        // Built after the server is bound, so it holds the port the OS picked.
        val base = "http://127.0.0.1:${server.address.port}"
        // One stream item; its channel id 1301 and name Main Event are what the session listener
        // must receive after the tap.
        server.serveJson("/streams") { 200 to """{"autoRefresh":0,"items":[{"type":"stream-selector-item","uniqueId":"1","title":"Main Event",
            "link":{"type":"ott-live-stream","channelId":"1301","channelName":"Main Event"}}]}""" }
        server.serveJson("/event") { synchronized(asked) { asked += "/event" }; 200 to """{"components":[]}""" }
        // Theme blocks for the bottom nav and the menu, shared by light and dark; no assertion
        // reads them.
        val solid = """{"type":"solid","color":"#FFFFFF"}"""
        val text = """{"activeColor":"#111111","inactiveColor":"#999999","activeWeight":"bold","inactiveWeight":"normal"}"""
        val theme = """{"backgroundColor":$solid,"icon":{"activeColor":"#111111","inactiveColor":"#999999"},"text":$text}"""
        val topThemes = """{"light":{"backgroundColor":$solid,"lineColor":"#CCCCCC"},"dark":{"backgroundColor":$solid,"text":$text}}"""
        // Builds one system menu entry; the labels Privacy, Alerts and Licences are the texts the
        // test clicks.
        fun system(action: String, label: String) = """{"type":"system","action":"$action","label":"$label"}"""
        server.serveConfig("""{"type":"bottomNav","theme":{"light":$theme,"dark":$theme},"items":[
            {"text":"Streams","icon":"home","header":{"type":"logo"},"content":{"type":"soldaVanScreen","url":"$base/streams"}},
            {"text":"More","icon":"home","header":{"type":"logo"},"content":{"type":"menu","theme":$topThemes,"items":[{"header":"Settings",
              "items":[${system("privacy_options", "Privacy")},${system("notification_settings", "Alerts")},${system("open_source_licences", "Licences")}]}]}}]}""")
        val activity = startMain(server)
        // The AnalyticsTracker serves as the navigator here: the test polls its currentRoute and
        // calls navigateToRoute on it.
        val navigator = GlobalContext.get().get<AnalyticsTracker>()

        // A stream's tap: its channel goes to the session listener and the live player shows it.
        waitUntil { layOut(activity.window.decorView); "Main Event" in texts(activity) }
        click(activity, "Main Event")
        // created counts the players the factory has made; exactly one means the tap started a
        // single player.
        assertTrue(waitUntil { GlobalContext.get().get<PlayerControllerFactory>().created == 1 })
        assertEquals(ChannelDetails("1301", "Main Event"), GlobalContext.get().get<SessionListener>().settings.value)

        click(activity, "More")
        assertTrue(waitUntil { "Licences" in texts(activity) })
        // Remembers the menu's route so back() can wait until the tracker is on it again before
        // the next entry is clicked.
        val menu = navigator.currentRoute
        // Presses back on the UI thread, then waits for the menu route; without the wait, the next
        // click could land on the page being left.
        fun back() = activity.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }.also { waitUntil { navigator.currentRoute == menu } }
        click(activity, "Licences")
        assertTrue(waitUntil { texts(activity).containsAll(listOf("kotlinx.serialization", "Koin", "Apache License 2.0")) })
        back()
        click(activity, "Privacy")
        assertTrue(waitUntil { nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == "PrivacyOptionsScreen" } })
        back()
        click(activity, "Alerts")
        // Alerts leaves the app by starting the system notification settings activity, which
        // Robolectric records as the next started activity.
        val started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.action)

        // Success is judged by the server seeing /event, since the served event screen has no
        // components to show.
        activity.runOnUiThread { navigateToLink(EventLink("$base/event"), navigator, activity) {} }
        assertTrue(waitUntil { synchronized(asked) { "/event" in asked } })
        // Reaching OnboardingDestination shows that the route is on the shell's graph.
        activity.runOnUiThread { navigator.navigateToRoute("OnboardingDestination") }
        assertTrue(waitUntil { navigator.currentRoute == "OnboardingDestination" })
    }
}
