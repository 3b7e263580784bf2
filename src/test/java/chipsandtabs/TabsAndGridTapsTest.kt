/*
 * Starts the main activity from served configs and checks two things. First, the top tab row: its
 * selection, its red indicator, and a selection kept separately for each bottom item. Second, taps
 * on grid tiles that open links. tabState reads selection from semantics and the indicator from a
 * software draw of the compose root, so layout must run before each read.
 */
package chipsandtabs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.navigation6.AnalyticsTracker
import com.sun.net.httpserver.HttpServer
import shell.layOut
import shell.serveConfig
import shell.serveJson
import shell.serveVideoScreenConfig
import shell.startMain
import shell.waitUntil
import composeui.click
import composeui.nodes
import composeui.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.net.InetSocketAddress

/**
 * Through the start with a served config (127.0.0.1): the top tabs (the selected one under its
 * indicator, a selection kept per bottom item) and the taps of an EPG tile and a live tile in a
 * carousel grid, which open their links.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TabsAndGridTapsTest {
    /**
     * Port 0 binds any free port, and the tests read it back through server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    /**
     * Matches the #FF0000 lineColor in both top themes, so a pixel of exactly this colour marks
     * the indicator.
     */
    private val red = android.graphics.Color.RED
    private val text = """{"activeColor":"#111111","inactiveColor":"#999999","activeWeight":"bold","inactiveWeight":"normal"}"""
    /**
     * Light and dark share the red line and the text colours, so the indicator check holds in
     * either mode.
     */
    private val topThemes = """{"light":{"backgroundColor":{"type":"solid","color":"#FFFFFF"},"lineColor":"#FF0000","text":$text},
        "dark":{"backgroundColor":{"type":"solid","color":"#000000"},"lineColor":"#FF0000","text":$text}}"""
    private val bottomTheme = """{"backgroundColor":{"type":"solid","color":"#FFFFFF"},"icon":{"activeColor":"#111111","inactiveColor":"#999999"},"text":$text}"""

    /**
     * Every tab points at the same screen URL. For example, topNav(s, "News", "Scores") yields two
     * items, both loading s.
     */
    private fun topNav(screen: String, vararg tabs: String) = """{"type":"topNav","theme":$topThemes,"items":[${
        tabs.joinToString(",") { """{"text":"$it","content":{"type":"screen","url":"$screen"}}""" }}]}"""

    /** Whether the tab holding [tab] is selected, and whether the indicator (red) is drawn under it. */
    private fun tabState(activity: android.app.Activity, tab: String): Pair<Boolean, Boolean> {
        // Fails the test at once if no compose root is found in the window.
        val root = composeRoot(activity.window.decorView)!!
        // Forces a layout pass so the subcomposed tabs have bounds before they are read and drawn.
        layOut(root)
        val node = nodes(activity as androidx.activity.ComponentActivity).first { n ->
            n.config.getOrNull(SemanticsProperties.Selected) != null && has(n, tab)
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val bounds = node.boundsInRoot
        val x = bounds.center.x.toInt()
        // boundsInRoot and the bitmap both use the compose root's coordinates, so no offset is
        // needed.
        val underlined = (bounds.bottom.toInt() - 4 until bounds.bottom.toInt()).any { bitmap.getPixel(x, it) == red }
        return node.config[SemanticsProperties.Selected] to underlined
    }

    /**
     * Searches depth-first and returns the first view that implements RootForTest, or null if none
     * does.
     */
    private fun composeRoot(v: View): View? = if (v is RootForTest) v else
        (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    /**
     * Nodes without text count as empty, and children are searched recursively. So a tab whose
     * label sits in a child node still matches.
     */
    private fun has(x: SemanticsNode, t: String): Boolean =
        x.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == t } || x.children.any { has(it, t) }

    @Test fun theSelectedTopTabIsUnderlinedAndEachBottomItemKeepsItsOwn() {
        val screen = "http://127.0.0.1:${server.address.port}/s"
        server.serveJson("/s") { 200 to """{"components":[]}""" }
        // Each bottom item holds its own top nav with two tabs: News and Scores under Home, Clips
        // and Goals under Video.
        server.serveConfig("""{"type":"bottomNav","theme":{"light":$bottomTheme,"dark":$bottomTheme},"items":[
            {"text":"Home","icon":"home","header":{"type":"logo"},"content":${topNav(screen, "News", "Scores")}},
            {"text":"Video","icon":"video","header":{"type":"logo"},"content":${topNav(screen, "Clips", "Goals")}}]}""")
        val activity = startMain(server)
        // The tab row subcomposes its tabs in the layout pass.
        fun shown(t: String) = waitUntil { layOut(activity.window.decorView); t in texts(activity) }
        // Scores is the second tab, so once it is shown the whole row has been composed.
        assertTrue(texts(activity).toString(), shown("Scores"))
        // The first tab starts out selected and underlined.
        assertEquals(true to true, tabState(activity, "News"))

        click(activity, "Scores")
        // Polled, because the selection and the indicator move only after recomposition.
        assertTrue(waitUntil { tabState(activity, "Scores") == (true to true) })
        // News loses both its selection and its underline.
        assertEquals(false to false, tabState(activity, "News"))
        // Video's tabs keep their own selection, and Home's comes back with it.
        click(activity, "Video")
        assertTrue(shown("Clips"))
        // Video starts on its own first tab, unaffected by the tap on Home's Scores.
        assertTrue(waitUntil { tabState(activity, "Clips") == (true to true) })
        click(activity, "Home")
        // Coming back to Home finds Scores still selected, so the selection was kept for each
        // bottom item.
        assertTrue(shown("Scores") && waitUntil { tabState(activity, "Scores") == (true to true) })
    }

    @Test fun anEpgTileAndALiveTileInACarouselGridOpenTheirLinks() {
        // The video screen's content is served at /screens/video below.
        server.serveVideoScreenConfig()
        server.serveJson("/screens/video") {
            200 to """{"components":[{"type":"carousel-grid","header":{"title":"On now"},"items":[
              {"type":"epg-tile","title":"Sky Sports News","link":{"type":"webview","url":"http://127.0.0.1/epg"}},
              {"type":"live-event","content":{"title":"Arsenal v Chelsea","sportsData":{"homeTeam":"Arsenal","awayTeam":"Chelsea","homeScore":"2","awayScore":"1"}},
               "link":{"type":"webview","url":"http://127.0.0.1/live"}}]}]}"""
        }
        val activity = startMain(server)
        // The tracker is taken from the Koin graph the app started. Its currentUrl is polled after
        // each tap to see which link opened.
        val navigator = GlobalContext.get().get<AnalyticsTracker>()
        fun shown(t: String) = waitUntil { layOut(activity.window.decorView); t in texts(activity) }
        assertTrue(texts(activity).toString(), shown("Sky Sports News"))
        click(activity, "Sky Sports News")
        assertTrue(waitUntil { navigator.currentUrl == "http://127.0.0.1/epg" })

        // Goes back to the grid so the live tile can be tapped next.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(texts(activity).toString(), shown("Arsenal v Chelsea"))
        click(activity, "Arsenal v Chelsea")
        assertTrue(waitUntil { navigator.currentUrl == "http://127.0.0.1/live" })
    }
}
