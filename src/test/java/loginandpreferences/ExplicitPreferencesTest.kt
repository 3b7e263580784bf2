/*
 * Runs the main activity against a local server that serves the app config and one preferences
 * screen. It then calls the home feed's entity-button handler directly instead of tapping a
 * button. The config's navigation block is taken from DeepLinkRouterTest, so the shell builds the
 * same graph. After the screen loads, the test checks the route and the listed entries, and checks
 * that ticking one entry leaves the other unchanged.
 */
package loginandpreferences

import shell.serveJson
import shell.startMain
import shell.waitFor
import app.home.handleEntityButtonClick
import app.navigation6.AnalyticsTracker
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.group.MainActivity
import com.sun.net.httpserver.HttpServer
import shell.DeepLinkRouterTest
import composeui.advance
import composeui.texts
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The explicit-preferences destination on the shell's nav graph: an entity icon button's click
 * (the home feed's handler) opens the entity search screen of its url, which loads the screen
 * served on 127.0.0.1 and lists its entity preferences on the default page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExplicitPreferencesTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    private val appConfig = """
        {"allowedWebviewLinkDomains":["example.com"],
         "navigation":${DeepLinkRouterTest().config},
         "consentManagement":{"sourcepoint":{"accountId":7,"privacyManagerId":"pm","propertyId":9,"siteName":"example.com"}},
         "openTelemetry":{"sampleRate":0.5},
         "segmentedNotifications":{"defaultTags":["news"]},
         "airship":{"appKey":"k","appSecret":"s","inProduction":false}}
    """

    private val preferencesScreen = """
        {"options":{"defaultScreen":"setup-preferences:home","postUrl":"http://127.0.0.1/save"},
         "screens":[{"type":"setup-preferences:home","items":[
            {"type":"entity-button-preference","id":"7","title":"Arsenal"},
            {"type":"entity-button-preference","id":"8","title":"Chelsea"}]}]}
    """

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    /**
     * Collects the toggle state of every semantics node that has one, in tree order. Nodes without
     * the property are dropped, so the list has one entry per toggleable row.
     */
    private fun toggles(activity: MainActivity) =
        composeui.nodes(activity).mapNotNull { it.config.getOrElseNullable(SemanticsProperties.ToggleableState) { null } }

    @Test fun anEntityIconButtonOpensTheServedPreferencesScreen() {
        server.serveJson("/config") { 200 to appConfig }
        server.serveJson("/prefs") { 200 to preferencesScreen }
        val activity = startMain(server)
        val root = "http://127.0.0.1:${server.address.port}"
        // The shell counts as ready once "Video" is shown.
        waitFor(activity, "Video")
        assertTrue(texts(activity).toString(), "Video" in texts(activity))

        val navigator = GlobalContext.get().get<AnalyticsTracker>()
        // The link's url points at the served /prefs path on this server's port.
        val button = Component.EntityIconButton("search", "Find a team", Component.EntityIconButton.ScreenLink("$root/prefs"))
        // The handler is called on the UI thread, with only the button and the navigator set.
        activity.runOnUiThread { handleEntityButtonClick(null, null, button, navigator, null) }
        waitFor(activity, "Chelsea")

        val shown = texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("Arsenal", "Chelsea")))
        // The route is checked by its prefix because its query arguments follow the "?".
        assertTrue(navigator.currentRoute.toString(), navigator.currentRoute!!.startsWith("peldaLioEntity?"))

        // Selecting a preference ticks it; the others stay as they were.
        assertEquals(listOf(ToggleableState.Off, ToggleableState.Off), toggles(activity))
        composeui.click(activity, "Arsenal")
        // advance(100) lets the click's state change recompose before the toggles are read again.
        advance(100)
        assertEquals(listOf(ToggleableState.On, ToggleableState.Off), toggles(activity))
    }
}
