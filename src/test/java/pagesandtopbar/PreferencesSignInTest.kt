/*
 * Starts the app signed out with a one-tab config whose front screen holds a preferences rail. The
 * rail has one add button linking to a preferences screen. The test triggers the rail through its
 * semantics click action, then waits for the onboarding header's title and sign-in prompt,
 * expecting the prompt's two texts merged into one string. It then taps the prompt and waits until
 * the tracker's current route names LoginDestination.
 */
package pagesandtopbar

import android.content.Context
import app.auth.AuthSession
import app.auth.token.SharedPreferencesTokenStorage
import app.navigation6.AnalyticsTracker
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sun.net.httpserver.HttpServer
import shell.layOut
import shell.serveConfig
import shell.serveJson
import shell.startMain
import shell.waitUntil
import composeui.click
import composeui.idle
import composeui.nodes
import composeui.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.net.InetSocketAddress

/** Signed out, the preferences page a rail opens shows the onboarding header's sign-in prompt; its tap opens the login page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreferencesSignInTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * A getter, so the port is read only when used, after the server is bound.
     */
    private val base get() = "http://127.0.0.1:${server.address.port}"

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    @Test fun theSignInPromptOpensTheLoginPage() {
        val solid = """{"type":"solid","color":"#FFFFFF"}"""
        val theme = """{"backgroundColor":$solid,"icon":{"activeColor":"#111111","inactiveColor":"#999999"},
            "text":{"activeColor":"#111111","inactiveColor":"#999999","activeWeight":"bold","inactiveWeight":"normal"}}"""
        server.serveConfig("""{"type":"bottomNav","theme":{"light":$theme,"dark":$theme},"items":[
            {"text":"Front","icon":"home","header":{"type":"logo"},"content":{"type":"screen","url":"$base/front"}}]}""")
        server.serveJson("/front") { 200 to """{"components":[{"type":"preferences-rail","contentDescription":"My teams","components":[
            {"type":"entity-icon-button","icon":"add","content":{"url":"$base/prefs"}}]}]}""" }
        server.serveJson("/prefs") { 200 to """{"options":{"defaultScreen":"setup-preferences:home","postUrl":"$base/save"},
            "screens":[{"type":"setup-preferences:home","items":[{"type":"entity-button-preference","id":"7","title":"Arsenal"}]},
            {"type":"onboarding","content":{"header":{"items":[
              {"type":"setup-preferences:select:title","text":"Pick your teams"},
              {"type":"setup-preferences:select:sign-in","text":"Already followed your favourites?"},
              {"type":"setup-preferences:select:sign-in-link","text":"Sign In"}]},"footer":{}}}]}""" }
        // Signed out: the app's token storage, holding no tokens.
        val activity = startMain(server) {
            // No tokens are ever saved into this preferences file, so the session starts signed
            // out.
            single<AuthSession> { SharedPreferencesTokenStorage(androidContext().getSharedPreferences("signed-out", Context.MODE_PRIVATE)) }
        }
        // Looks the rail up by its test tag on each call, since the node list changes as the
        // screen composes.
        fun rail() = nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "PreferencesRailComponent0" }
        waitUntil { layOut(activity.window.decorView); rail() != null }
        // Checks the node first, then each child's subtree in order, returning the first OnClick
        // action found; the rail's own node may have none while its add button does.
        fun clickAction(node: SemanticsNode): (() -> Boolean)? =
            node.config.getOrNull(SemanticsActions.OnClick)?.action ?: node.children.firstNotNullOfOrNull { clickAction(it) }
        // Runs the found action directly rather than dispatching a touch at the rail.
        clickAction(rail()!!)!!.invoke()
        idle()
        // The sign-in text and the link text are expected as a single string joined by a space.
        val prompt = "Already followed your favourites? Sign In"
        assertTrue(texts(activity).toString(), waitUntil { layOut(activity.window.decorView); prompt in texts(activity) })
        assertTrue("Pick your teams" in texts(activity))

        // The tap targets the whole prompt text; success is shown by the route, not by visible
        // text.
        click(activity, prompt)
        val navigator = GlobalContext.get().get<AnalyticsTracker>()
        // orEmpty makes a null route count as not yet there; on failure, the message prints the
        // current route.
        assertTrue(navigator.currentRoute.toString(), waitUntil { navigator.currentRoute.orEmpty().contains("LoginDestination") })
    }
}
