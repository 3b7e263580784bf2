/*
 * Runs the app's main shell against a local HttpServer that serves a video screen config and a
 * screen holding one tile whose link is a modal, then drives it only through semantics. The modal
 * is shown in a bottom sheet with its own window. For that reason, node lookup reads every view
 * registered with WindowManagerGlobal rather than only the activity's decor view, and lays each
 * one out first. Each step polls with waitUntil until the expected texts appear or disappear, and
 * every assertion prints what was shown when it fails.
 */
package composeui

import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sun.net.httpserver.HttpServer
import shell.layOut
import shell.serveJson
import shell.serveVideoScreenConfig
import shell.startMain
import shell.waitUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.net.InetSocketAddress

/**
 * A tile's modal link on the start's first screen (served on 127.0.0.1): a tap hands the modal to the
 * navigator, and the shell shows its title, body, buttons and footer in a bottom sheet; its dismiss button closes it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ModalLinkRouteTest {
    /**
     * Port 0 lets the system pick a free port; the server is stopped in the tear-down before Koin.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    /**
     * Builds a themed text object with bold black text on light and white on dark; t is inserted
     * unescaped, so it must not contain quotes or backslashes.
     */
    private fun text(t: String) = """{"text":"$t","theme":{"light":{"textColor":"#000000","fontWeight":"bold"},"dark":{"textColor":"#FFFFFF","fontWeight":"bold"}}}"""

    /** Semantics nodes of every window's Compose roots (the sheet has its own window). */
    private fun allNodes(): List<SemanticsNode> {
        // WindowManagerGlobal is hidden platform API, so its view list is read by reflection
        // through getInstance and the private mViews field.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        fun roots(v: View): List<RootForTest> = when (v) {
            is RootForTest -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach { walk(it) } }
        // Each window's view is laid out before its semantics are read, and its Compose roots are
        // walked like nodes() in ComposeHost.
        views.filterIsInstance<View>().forEach { v -> layOut(v); roots(v).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) } }
        return out
    }

    /**
     * Collects the text of every node in every window, so the sheet's texts appear alongside the
     * screen's.
     */
    private fun shown() = allNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun tap(text: String) {
        // Unlike ComposeHost.click, the tap does not idle afterwards; the waitUntil that follows
        // gives its effect time to show. first throws if no clickable node holds the text.
        allNodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.first { n ->
            fun has(x: SemanticsNode): Boolean = x.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || x.children.any { has(it) }
            has(n)
        }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test fun aTilesModalLinkShowsTheModalInASheetAndItsDismissButtonClosesIt() {
        server.serveVideoScreenConfig()
        server.serveJson("/screens/video") {
            200 to """{"components":[{"type":"tile","title":"Members only","link":{"type":"modal","content":{
              "title":${text("Sign in to watch")},"body":${text("Highlights need an account")},
              "theme":{"light":{"backgroundColor":{"type":"solid","color":"#FFFFFF"}},"dark":{"backgroundColor":{"type":"solid","color":"#000000"}}},
              "actions":[{"text":"Not now","type":"dismiss"}],"footers":[${text("Terms apply")}]}}}]}"""
        }
        startMain(server)
        // The tile's title appears only once the served screen has been fetched and composed.
        assertTrue(shown().toString(), waitUntil { "Members only" in shown() })

        tap("Members only")
        val modal = listOf("Sign in to watch", "Highlights need an account", "Not now", "Terms apply")
        // The modal counts as shown only when all four of its texts are present: title, body,
        // dismiss button and footer.
        assertTrue(shown().toString(), waitUntil { modal.all { it in shown() } })
        tap("Not now")
        // After dismissal the modal's title is gone, and the next line checks that the tile behind
        // it is still shown.
        assertTrue(shown().toString(), waitUntil { "Sign in to watch" !in shown() })
        assertTrue(shown().toString(), "Members only" in shown())
    }
}
