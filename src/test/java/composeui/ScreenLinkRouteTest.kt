package composeui

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sun.net.httpserver.HttpServer
import shell.serveJson
import shell.serveVideoScreenConfig
import shell.startMain
import shell.layOut
import shell.waitFor
import shell.waitUntil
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

/**
 * The main content under the shell: the start's first route is a screen link, whose screen is
 * loaded from its url (served on 127.0.0.1) and drawn in the articles pane; a failed load shows the
 * error, and Try again loads the screen, whose tile, promotion tile and live event the grid draws.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// Tall enough for the loaded grid's three items (a tile is a full-width 16:9 image over its title).
@Config(qualifiers = "h1200dp")
class ScreenLinkRouteTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val screenReplies = ArrayDeque<Pair<Int, String>>()

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    @Test fun theFirstRoutesScreenIsLoadedFromItsUrlAndTryAgainReloadsAFailedLoad() {
        server.serveVideoScreenConfig()
        screenReplies += 500 to """{"message":"down","userMessage":"Service unavailable"}"""
        screenReplies += 200 to """{"components":[
          {"type":"tile","title":"Cup final report","layout":"hero","link":{"type":"weblink","url":"http://127.0.0.1/report"}},
          {"type":"promotion-tile","title":"Watch the final live","link":{"type":"webview","url":"http://127.0.0.1/promo"},"images":{}},
          {"type":"live-event","content":{"title":"Arsenal v Chelsea","sportsData":{"homeTeam":"Arsenal","awayTeam":"Chelsea","homeScore":"2","awayScore":"1"}},
           "link":{"type":"weblink","url":"http://127.0.0.1/live"}}]}"""
        val asked = mutableListOf<String>()
        server.serveJson("/screens/video") { asked += "video"; synchronized(screenReplies) { screenReplies.removeFirst() } }
        val activity = startMain(server)

        waitFor(activity, "Try again")
        // The route's error, under the shell's bottom navigation.
        assertTrue(texts(activity).toString(), "Video" in texts(activity) && "Cup final report" !in texts(activity))
        click(activity, "Try again")
        // The loaded grid's items are composed in its measure pass (a first load that succeeds shows them the same way).
        val tiles = listOf("Cup final report", "Watch the final live", "Arsenal v Chelsea", "Arsenal 2 1 Chelsea")
        assertTrue(texts(activity).toString(), waitUntil { layOut(activity.window.decorView); tiles.all { it in texts(activity) } })
        assertEquals(listOf("video", "video"), asked)
        assertTrue(nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == "articles" })
    }
}
