/*
 * Starts the whole app against a local JDK HttpServer that serves the navigation config and screen
 * JSON, then drives it through the Compose semantics trees of every open window. start registers
 * the home screen and config and launches the app. nodes gathers semantics nodes from all window
 * roots, shown polls for a text, and tap fires the click action of the first clickable node that
 * contains a text. The tests cover web-link tiles opening a WebView, a decorator tag, a modal's
 * sign-out clearing tokens, a header's themed colour and font, bottom-item selection on an event
 * page, and a browser item launching an external intent.
 */
package shellparts

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.auth.AuthSession
import app.auth.DefaultAuthSession
import app.navigation6.AnalyticsTracker
import com.sky.sport.group.destinations.domain.DynamicEventDestination
import com.sky.sport.group.ui.presentation.getFontResId
import com.sun.net.httpserver.HttpServer
import shell.layOut
import shell.serveConfig
import shell.serveJson
import shell.startMain
import shell.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.net.InetSocketAddress

/**
 * Through the start over a served config and screen (127.0.0.1): weblink tiles open their page, a tile's tag
 * shows, the modal's sign-out ends the session, and the bottom items and header run through the first
 * commit's classes (a browser item's MenuActionHandler, DestinationResolver's selection, the header theme).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShellFirstCommitPartsTest {
    /**
     * Binds to port 0, so the system picks a free port, with the default backlog. base reads the
     * chosen port back from the bound address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val base get() = "http://127.0.0.1:${server.address.port}"

    /**
     * Stops the server with no delay and stops Koin, so each test starts fresh.
     */
    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    /**
     * One theme JSON serves as both light and dark, since these tests only look at content.
     */
    private val bottomTheme = """{"backgroundColor":{"type":"solid","color":"#FFFFFF"},"icon":{"activeColor":"#111111","inactiveColor":"#999999"},
        "text":{"activeColor":"#111111","inactiveColor":"#999999","activeWeight":"bold","inactiveWeight":"normal"}}"""

    /** Serves a bottom navigation of [items] (JSON) with the first one's screen [components] and starts the app. */
    private fun start(components: String, vararg items: String, extra: org.koin.core.module.Module.() -> Unit = {}) = run {
        // Wraps the components in a screen object. An empty string gives a screen with no
        // components.
        server.serveJson("/home") { 200 to """{"components":[$components]}""" }
        // Home is always the first item. Each extra item is prefixed with a comma, so with no
        // items the list holds Home alone.
        server.serveConfig("""{"type":"bottomNav","theme":{"light":$bottomTheme,"dark":$bottomTheme},"items":[
            {"text":"Home","icon":"home","header":{"type":"logo"},"content":{"type":"screen","url":"$base/home"}}${items.joinToString("") { ",$it" }}]}""")
        // extra is handed to startMain so a test can add Koin definitions, and startMain's result
        // is what start returns.
        startMain(server, extra)
    }

    /** Semantics nodes of every window's Compose roots (a bottom sheet has its own window), laid out first. */
    private fun nodes(): List<SemanticsNode> {
        // Reflection on WindowManagerGlobal's mViews field reaches the root view of every window,
        // not only the activity's.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        // Depth-first search that stops at the first RootForTest on each branch, because a Compose
        // root holds its own semantics tree.
        fun roots(v: View): List<RootForTest> = if (v is RootForTest) listOf(v) else
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach { walk(it) } }
        // Each window is laid out before its roots are read, so the nodes reflect current content.
        // Unmerged trees keep each text on its own node.
        views.filterIsInstance<View>().forEach { v -> layOut(v); roots(v).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) } }
        return out
    }

    /**
     * True when the node or any descendant carries the text, so a clickable container matches the
     * label inside it.
     */
    private fun has(n: SemanticsNode, t: String): Boolean =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == t } || n.children.any { has(it, t) }

    /**
     * waitUntil re-collects nodes on every poll until some node's own text equals t, and returns
     * whether that happened.
     */
    private fun shown(t: String) = waitUntil { nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == t } } }

    private fun tap(t: String) {
        // walk adds a parent before its children, so the outermost clickable that contains the
        // text is picked. first throws when nothing matches.
        nodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null && has(it, t) }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun pages(v: View): List<WebView> = when (v) {
        is WebView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { pages(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test fun weblinkTilesInAScreenAndACarouselGridOpenTheirPageAndATagShows() {
        val activity = start("""{"type":"tile","title":"Cup final report","link":{"type":"weblink","url":"https://example.com/report"},
              "decorators":[{"type":"significance","text":"EXCLUSIVE","theme":{"name":"SignificanceExclusive"}}]},
            {"type":"carousel-grid","header":{"title":"More"},"items":[{"type":"tile","title":"Derby preview","link":{"type":"weblink","url":"https://example.com/derby"}}]}""")
        // Robolectric's shadow WebView records the last url it was asked to load.
        fun page() = pages(activity.window.decorView).map { shadowOf(it).lastLoadedUrl }
        assertTrue(shown("Cup final report"))
        assertTrue(shown("EXCLUSIVE"))
        for ((tile, url) in listOf("Cup final report" to "https://example.com/report", "Derby preview" to "https://example.com/derby")) {
            assertTrue(tile, shown(tile))
            tap(tile)
            // The expected page is the tile's url with _sp_pass_consent=true appended, and the
            // list form also requires that exactly one WebView is open.
            assertTrue(page().toString(), waitUntil { page() == listOf("$url?_sp_pass_consent=true") })
            // Back closes the page. The next check waits until no WebView is left, so the next
            // tile starts from the screen.
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(waitUntil { page().isEmpty() })
        }
    }

    @Test fun theModalsSignOutButtonEndsTheSession() {
        // Set by the AuthSession override below when sign-out clears the tokens.
        var ended = false
        val text = """{"text":"Signed in","theme":{"light":{"textColor":"#000000","fontWeight":"bold"},"dark":{"textColor":"#FFFFFF","fontWeight":"bold"}}}"""
        start("""{"type":"tile","title":"Account","link":{"type":"modal","content":{"title":$text,"body":$text,
              "theme":{"light":{"backgroundColor":{"type":"solid","color":"#FFFFFF"}},"dark":{"backgroundColor":{"type":"solid","color":"#000000"}}},
              "actions":[{"text":"Sign out","type":"system","action":"logout"}]}}}""") {
            // Delegates every other member to DefaultAuthSession and intercepts only clearTokens.
            // It is registered through extra, so the app receives it through Koin.
            single<AuthSession> { object : AuthSession by DefaultAuthSession() { override fun clearTokens() { ended = true } } }
        }
        assertTrue(shown("Account"))
        tap("Account")
        assertTrue(shown("Sign out"))
        tap("Sign out")
        // Passes only when tokens were cleared and the "Sign out" text has also left every window,
        // so the modal is gone.
        assertTrue(waitUntil { ended && nodes().none { has(it, "Sign out") } })
    }

    @Test fun bottomItemsOpenTheBrowserKeepTheEventPagesItemAndDrawTheHeaderTheme() {
        // Both screens are empty, so the only texts come from the header and the bottom bar.
        server.serveJson("/standings") { 200 to """{"components":[]}""" }
        server.serveJson("/event") { 200 to """{"components":[]}""" }
        val headerTheme = """{"backgroundColor":{"type":"solid","color":"#FFEEDDCC"},"text":{"color":{"type":"solid","color":"#FF123456"},"font":"SSportsF"}}"""
        // Home gets no components. Standings adds a text header with its own theme, and Shop is a
        // browser item with an external url.
        val activity = start("", """{"text":"Standings","icon":"scores","header":{"type":"text","text":"Standings","theme":{"light":$headerTheme,"dark":$headerTheme}},
              "content":{"type":"screen","url":"$base/standings"}}""",
            """{"text":"Shop","icon":"home","header":{"type":"logo"},"content":{"type":"browser","url":"https://example.com/shop"}}""")
        assertTrue(shown("Standings"))
        tap("Standings")
        // The header's title: the theme's text colour and font (SkySportHeaderTypography.styleWithFont).
        fun titleStyles() = nodes().filter { has(it, "Standings") }.mapNotNull { it.config.getOrNull(SemanticsActions.GetTextLayoutResult) }
            .mapNotNull { mutableListOf<TextLayoutResult>().also { r -> it.action!!.invoke(r) }.firstOrNull()?.layoutInput?.style }
        // The expected family is built from getFontResId("SSportsF") at normal weight. Equality
        // therefore holds only if the header built its font the same way.
        val font = FontFamily(Font(getFontResId("SSportsF"), FontWeight.Normal))
        // Each text node's layout result exposes the style it was drawn with. Polling covers the
        // restyle after the tab change.
        assertTrue(titleStyles().toString(), waitUntil { titleStyles().any { it.color == Color(0xFF123456) && it.fontFamily == font } })

        // An event page opened from Standings (as an event list's entry opens it) keeps Standings selected.
        val navigator = GlobalContext.get().get<AnalyticsTracker>()
        // The destination's url points at the empty /event screen served above.
        navigator.navigate(DynamicEventDestination("$base/event"))
        // Maps each selected node to whether it contains "Standings", so listOf(true) means
        // exactly one node is selected and it is Standings.
        fun selected() = nodes().filter { it.config.getOrNull(SemanticsProperties.Selected) == true }.map { has(it, "Standings") }
        assertTrue(waitUntil { navigator.currentRoute.orEmpty().contains("DynamicEventDestination") && selected() == listOf(true) })

        tap("Shop")
        // Robolectric records started intents instead of launching them, and this reads the next
        // one recorded.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.com/shop", opened?.action to opened?.dataString)
    }
}
