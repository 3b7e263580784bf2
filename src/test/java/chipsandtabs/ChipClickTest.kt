/*
 * Starts the main activity against a local HttpServer that serves a bottom-nav config with one
 * chip-group item. The test then taps a chip and waits for two things: the fetch of that chip's
 * screen, and the matching analytics event. Paths are recorded in asked under its own lock. The
 * server's handlers write to it on their threads while the test polls it from its own.
 */
package chipsandtabs

import com.adobe.marketing.mobile.Edge
import com.sun.net.httpserver.HttpServer
import shell.serveConfig
import shell.serveJson
import shell.startMain
import shell.waitUntil
import composeui.click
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
 * Through the start with a served config (127.0.0.1): a chip's tap runs app.home.ImpressionAction's
 * chip click, which saves the click through the AnalyticsManager (it reaches the Adobe SDK stand-in
 * as a sports-chip click under its bottom-nav click tracking) and selects the chip, whose screen loads.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChipClickTest {
    /**
     * Port 0 binds any free port, and the tests read it back through server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Shared between the server threads and the test thread, so every read and write holds
     * synchronized(asked).
     */
    private val asked = mutableListOf<String>()

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    @Test fun aChipTapIsTrackedAndOpensItsScreen() {
        val base = "http://127.0.0.1:${server.address.port}"
        // Both screens return an empty component list. Each handler records the path it served,
        // and that record is the proof that the screen loaded.
        for (path in listOf("/today", "/tomorrow")) server.serveJson(path) { synchronized(asked) { asked += path }; 200 to """{"components":[]}""" }
        // The content URL is the base plus the lowercased name, so chip("Tomorrow") points at
        // $base/tomorrow, the path the handler above records. Its analytics group and local page
        // name supply the values checked in the click tracking string.
        fun chip(name: String) = """{"text":"$name","header":{"type":"text","text":"$name"},"content":{"type":"screen","url":"$base/${name.lowercase()}"},
            "analytics":{"group":{"hierarchy2":"fixtures","pageName":"fixtures:home","linkTracking":"nav|fixtures"},"local":{"pageName":"fixtures:$name"}}}"""
        val text = """{"activeColor":"#111111","inactiveColor":"#999999","activeWeight":"bold","inactiveWeight":"normal"}"""
        val theme = """{"backgroundColor":{"type":"solid","color":"#FFFFFF"},"icon":{"activeColor":"#111111","inactiveColor":"#999999"},"text":$text}"""
        server.serveConfig("""{"type":"bottomNav","theme":{"light":$theme,"dark":$theme},"items":[{"text":"Fixtures","icon":"home",
            "header":{"type":"logo"},"content":{"type":"chip-group","items":[${chip("Today")},${chip("Tomorrow")}]}}]}""")
        val activity = startMain(server)
        // The failure message shows the texts on screen at the time, so a config that did not
        // render can be seen.
        assertTrue(texts(activity).toString(), waitUntil { "Tomorrow" in texts(activity) })

        click(activity, "Tomorrow")
        assertTrue(asked.toString(), waitUntil { synchronized(asked) { "/tomorrow" in asked } })
        // A lambda, so each poll reads Edge.sentEvents afresh. toList copies the events before
        // they are mapped to their XDM strings.
        val sent = { Edge.sentEvents.toList().map { it.xdmSchema.toString() } }
        // A substring match, so the other fields of the serialized event may vary.
        assertTrue(sent().toString(), waitUntil { sent().any { "clickTracking=Navbottom|fixtures|Tomorrow|SportApp:" in it } })
    }
}
