/*
 * Serves a config whose only tab is an event list of thirty footers, each linking to its own
 * events url with its own analytics page name. The test scrolls the list and taps one footer. It
 * then checks that the server was asked for that event and that Edge recorded the tap. Finally it
 * presses back and compares the visible footers with those shown before the tap.
 */
package eventcentre

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.adobe.marketing.mobile.Edge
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * From the start with a served config: an event screen's footers show; a footer's tap (app.tallalor.EventLinkAction) opens
 * its event, is tracked with its link's analytics, and back returns to the same list position.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EventScreenTapTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val asked = mutableListOf<String>()

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    @Test fun aFooterTapIsTrackedAndBackKeepsTheListPosition() {
        val base = "http://127.0.0.1:${server.address.port}"
        // Footer N links to /events/N with page name event:tapN, so both the server hit and the
        // analytics event identify which footer was tapped.
        val footers = (1..30).joinToString(",") { """{"type":"footer","text":"Footer $it","link":{"type":"eventListScreen","url":"$base/events/$it",
            "analytics":{"group":{"pageName":"event:tap$it"},"local":{"pageName":"event:tap$it"}}}}""" }
        server.serveJson("/events/list") { 200 to """{"components":[$footers]}""" }
        // Only this path is recorded, and it answers with a single Final footer so the opened
        // event can be recognised on screen.
        server.serveJson("/events/22") { synchronized(asked) { asked += "/events/22" }; 200 to """{"components":[{"type":"footer","text":"Final"}]}""" }
        val solid = """{"type":"solid","color":"#FFFFFF"}"""
        val theme = """{"backgroundColor":$solid,"icon":{"activeColor":"#111111","inactiveColor":"#999999"},"text":{"activeColor":"#111111",
            "inactiveColor":"#999999","activeWeight":"bold","inactiveWeight":"normal"}}"""
        server.serveConfig("""{"type":"bottomNav","theme":{"light":$theme,"dark":$theme},"items":[{"text":"Events","icon":"home",
            "header":{"type":"logo"},"content":{"type":"eventListScreen","url":"$base/events/list"}}]}""")
        val activity = startMain(server)
        fun footers() = texts(activity).filter { it.startsWith("Footer ") }

        assertTrue(waitUntil { layOut(activity.window.decorView); "Footer 1" in texts(activity) })
        val list = nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == "events" }
        // The semantics action is invoked on the UI thread; index 20 is Footer 21, because the
        // footer texts start at 1.
        activity.runOnUiThread { list.config[SemanticsActions.ScrollToIndex].action!!.invoke(20) }
        // Waiting until Footer 1 is gone makes sure the scroll has moved the list before the
        // visible footers are captured.
        assertTrue(waitUntil { layOut(activity.window.decorView); "Footer 22" in texts(activity) && "Footer 1" !in texts(activity) })
        val shown = footers()

        click(activity, "Footer 22")
        assertTrue(waitUntil { layOut(activity.window.decorView); synchronized(asked) { "/events/22" in asked } && "Final" in texts(activity) })
        val sent = { Edge.sentEvents.toList().map { it.xdmSchema.toString() } }
        // The message lists what was sent, so a failure shows which events Edge did record.
        assertTrue(sent().toString(), waitUntil { sent().any { "event:tap22" in it } })

        activity.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        // Equal visible footers after back mean the list returned to the position it had before
        // the tap.
        assertTrue(waitUntil { layOut(activity.window.decorView); footers() == shown })
    }
}
