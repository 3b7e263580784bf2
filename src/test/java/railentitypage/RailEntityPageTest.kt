/*
 * Serves a video screen holding a preferences rail with one entity button, along with the
 * preferences document that button points to, then taps through it on a real MainActivity. The
 * server's handler writes each fetch of that document into asked, which lets the test tell a real
 * fetch apart from a page that was only drawn. Every check polls with waitUntil and runs a layout
 * pass before reading texts or semantics nodes.
 */
package railentitypage

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.adobe.marketing.mobile.Edge
import com.sun.net.httpserver.HttpServer
import shell.layOut
import shell.serveJson
import shell.serveVideoScreenConfig
import shell.startMain
import shell.waitUntil
import composeui.idle
import composeui.nodes
import composeui.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.net.InetSocketAddress

/**
 * Through the start over a served screen with a preferences rail: an entity button's tap is reported
 * to the Adobe tracker as a rail entity button click and opens its page, which loads the preferences
 * document at the button content's url and shows its entities; the page's back returns to the rail.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RailEntityPageTest {
    /**
     * Port 0 lets the OS pick a free port; base reads back the port it was given.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * The server's handler thread writes this list and the test thread reads it, so every access
     * is synchronized on it.
     */
    private val asked = mutableListOf<String>()

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    @Test fun anEntityButtonOpensTheDocumentAtItsContentUrlAndIsTracked() {
        // Built from the bound port, so the URLs inside the served JSON lead back to this server.
        val base = "http://127.0.0.1:${server.address.port}"
        server.serveVideoScreenConfig()
        // The button's title, Spurs, is what the click event must report later, and its content
        // URL is the document served below.
        server.serveJson("/screens/video") { 200 to """{"components":[{"type":"preferences-rail","contentDescription":"My teams","components":[
            {"type":"entity-button","id":"1","title":"Spurs","header":{"type":"text","text":"Spurs"},"content":{"type":"screen","url":"$base/prefs/spurs"},
             "analytics":{"group":{"pageName":"video:home"},"local":{"pageName":"video:rail"}}}]}]}""" }
        // The path is recorded before the reply is built, so a fetch counts even if rendering the
        // reply fails.
        server.serveJson("/prefs/spurs") { synchronized(asked) { asked += "/prefs/spurs" }
            // The default screen is the manage screen, whose following list holds the two entities
            // that the page must show.
            200 to """{"options":{"defaultScreen":"setup-preferences:manage","postUrl":"$base/save"},"screens":[
              {"type":"setup-preferences:manage","analytics":{"pageTemplate":"manage"},
               "content":{"header":{"actions":[{"type":"system","action":{"url":"app://edit"},"text":"Edit"}]},
                          "body":{"items":[{"type":"setup-preferences:manage:following","title":"Following",
                            "data":[{"id":"7","title":"Arsenal"},{"id":"8","title":"Chelsea"}],"button":{"action":{"url":"app://add"},"text":"Add more"}}]},
                          "footer":{}}},
              {"type":"onboarding","content":{"body":{"items":[
                {"type":"setup-preferences:select:search","text":"Search teams","resultsText":"Results","noResultsText":"None","data":[]}]},
               "footer":{"items":[]}}}]}""" }
        val activity = startMain(server)
        // Each poll lays out the decor view first, so content composed since the last poll is
        // measured before texts are read.
        fun shown(vararg text: String) = waitUntil { layOut(activity.window.decorView); texts(activity).containsAll(text.toList()) }
        fun tapTag(tag: String) {
            // Looks for OnClick on the node itself and then depth-first through its children,
            // because the tagged node may only wrap the clickable one.
            fun action(n: SemanticsNode): (() -> Boolean)? = n.config.getOrNull(SemanticsActions.OnClick)?.action ?: n.children.firstNotNullOfOrNull { action(it) }
            // first throws when no node has the tag, and !! fails when no click action is found
            // anywhere beneath it.
            action(nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag })!!.invoke()
            idle()
        }
        assertTrue(shown("Video"))
        // The rail can appear after "Video", so its tag is polled for separately.
        assertTrue(waitUntil { layOut(activity.window.decorView); nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == "PreferencesRailComponent0" } })

        tapTag("PreferencesRailComponent0")
        // The fetch is checked before the texts, so a missing request gives its own failure
        // message.
        assertTrue(asked.toString(), waitUntil { synchronized(asked) { "/prefs/spurs" in asked } })
        assertTrue(texts(activity).toString(), shown("Following", "Arsenal", "Chelsea"))
        // Copies the events on each call, so every poll sees the latest list.
        val sent = { Edge.sentEvents.toList().map { it.xdmSchema.toString() } }
        assertTrue(sent().toString(), waitUntil { sent().any { "clickTracking=Spurs" in it && "eventType=Mobile SDK Interaction" in it } })

        tapTag("PreferencesBack")
        // Back has worked once the entity names are gone and the rail's tag is present again.
        assertTrue(texts(activity).toString(), waitUntil { layOut(activity.window.decorView); "Chelsea" !in texts(activity) && nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == "PreferencesRailComponent0" } })
    }
}
