/*
 * Serves a video screen with two tiles and a tileSpan of 2, then compares the two titles' window
 * bounds. Equal left edges, with the second title below the first, show that each tile fills a row
 * instead of sharing one. Each poll lays out the decor view before checking that both titles are
 * present.
 */
package consentheaderandpip

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sun.net.httpserver.HttpServer
import shell.layOut
import shell.serveJson
import shell.serveVideoScreenConfig
import shell.startMain
import shell.waitUntil
import composeui.nodes
import composeui.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.net.InetSocketAddress

/** A screen that sets its tile span: on a two-column grid, each tile takes the span it gives (the whole row). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// Tall enough for both tiles (MediumTile2Component: a full-width 16:9 image over the title).
@Config(qualifiers = "w800dp-h1600dp")
class ScreenTileSpanTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    @Test fun theScreensTileSpanPutsEachTileOnARowOfItsOwn() {
        server.serveVideoScreenConfig()
        // The span arrives as the string "2", not a number.
        server.serveJson("/screens/video") { 200 to """{"tileSpan":{"span":"2"},"components":[
          {"type":"tile","title":"First tile","link":{"type":"weblink","url":"http://127.0.0.1/a"}},
          {"type":"tile","title":"Second tile","link":{"type":"weblink","url":"http://127.0.0.1/b"}}]}""" }
        val activity = startMain(server)
        // Returns the bounds of the first node whose text list holds the exact title. first()
        // throws if none does, so it is only called after the wait has seen both titles.
        fun title(text: String) = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.boundsInWindow
        assertTrue(texts(activity).toString(), waitUntil { layOut(activity.window.decorView); texts(activity).containsAll(listOf("First tile", "Second tile")) })
        assertEquals(title("First tile").left, title("Second tile").left)
        // The second title's top lying beyond the first title's bottom means its tile starts below
        // the first one, not beside it.
        assertTrue(title("Second tile").top > title("First tile").bottom)
    }
}
