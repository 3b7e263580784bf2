/*
 * Each test serves a bottom-nav config from a local HttpServer on a random port, starts the main
 * activity against it, and waits until the route's url has been requested. Requests are recorded
 * in asked under a lock, because the server's handler threads append to it while the test thread
 * reads through waitUntil. start builds one bottom item per pair. After each test the server is
 * stopped and Koin is stopped.
 */
package composeui

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sun.net.httpserver.HttpServer
import shell.serveConfig
import shell.serveJson
import shell.startMain
import shell.waitFor
import shell.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.GraphicsMode
import java.net.InetSocketAddress

/**
 * The shell's routes of the other kinds, through the start with a served config (127.0.0.1): a
 * top nav loads its first tab's screen, a chip group shows its chips and loads the selected chip's
 * screen, the "more" menu shows its sections (an entry opens its route), a timeline, an event list
 * and a live-streams list load their url, web links show their page. (The loaded lists' items are
 * composed in a layout pass that these start tests don't run; see composeui.ScreenLinkRouteTest.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShellRoutesTest {
    /**
     * Port 0 lets the system pick a free port, which base reads back; backlog 0 takes the system
     * default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * A getter, so it reads the bound server's port each time it is used.
     */
    private val base get() = "http://127.0.0.1:${server.address.port}"
    private val asked = mutableListOf<String>()

    /** Serves [body] on [path] and records each request for it. */
    private fun serve(path: String, body: String) = server.serveJson(path) { synchronized(asked) { asked += path }; 200 to body }

    /** Waits until [path] was asked for, and fails if it never was. */
    private fun loads(path: String) = assertTrue("$path not loaded: $asked", waitUntil { synchronized(asked) { path in asked } })

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    private fun solid(c: String) = """{"type":"solid","color":"$c"}"""
    private val text = """{"activeColor":"#111111","inactiveColor":"#999999","activeWeight":"bold","inactiveWeight":"normal"}"""
    private val bottomTheme = """{"backgroundColor":${solid("#FFFFFF")},"icon":{"activeColor":"#111111","inactiveColor":"#999999"},"text":$text}"""
    private val topThemes = """{"light":{"backgroundColor":${solid("#FFFFFF")},"lineColor":"#CCCCCC"},"dark":{"backgroundColor":${solid("#000000")},"text":$text}}"""
    /**
     * A one-tile screen reused by several routes; the chip test swaps its title to tell the two
     * chips' screens apart.
     */
    private val screen = """{"components":[{"type":"tile","title":"Cup final report","link":{"type":"weblink","url":"http://127.0.0.1/report"}}]}"""

    /** Serves a config whose bottom items are [items] (text to content JSON) and starts the app. */
    private fun start(vararg items: Pair<String, String>) = run {
        // Built by string templates, so each name and content must already be a valid JSON
        // fragment; every item gets the home icon and a logo header.
        val navigation = """{"type":"bottomNav","theme":{"light":$bottomTheme,"dark":$bottomTheme},"items":[${
            items.joinToString(",") { (name, content) -> """{"text":"$name","icon":"home","header":{"type":"logo"},"content":$content}""" }
        }]}"""
        server.serveConfig(navigation)
        startMain(server)
    }

    @Test fun aTopNavRouteShowsItsFirstTabsScreen() {
        serve("/news", screen)
        val activity = start("Home" to """{"type":"topNav","theme":$topThemes,"items":[
            {"text":"News","content":{"type":"screen","url":"$base/news"}},
            {"text":"Scores","content":{"type":"screen","url":"$base/scores"}}]}""")
        // Only the first tab's url is awaited; /scores is never served.
        loads("/news")
        // The tab row subcomposes its tabs in the layout pass.
        shell.layOut(activity.window.decorView)
        assertTrue(texts(activity).containsAll(listOf("News", "Scores", "Home")))
    }

    @Test fun aChipGroupRouteShowsItsChipsAndTheSelectedChipsScreen() {
        serve("/today", screen)
        serve("/tomorrow", screen.replace("Cup final report", "Derby preview"))
        // Each chip's url is its name in lower case under base, so Today loads /today and Tomorrow
        // loads /tomorrow.
        fun chip(name: String) = """{"text":"$name","header":{"type":"text","text":"$name"},"analytics":{"group":{"linkTracking":"nav|fixtures"}},"content":{"type":"screen","url":"$base/${name.lowercase()}"}}"""
        val activity = start("Fixtures" to """{"type":"chip-group","items":[${chip("Today")},${chip("Tomorrow")}]}""")
        loads("/today")
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Today", "Tomorrow")))
        // Selecting the second chip must load its own screen.
        click(activity, "Tomorrow")
        loads("/tomorrow")
    }

    @Test fun theMenuRouteShowsItsSectionsAndAnEntryOpensItsRoute() {
        serve("/help", screen)
        val activity = start("More" to """{"type":"menu","theme":$topThemes,"items":[{"header":"Account","items":[
            {"type":"webview","url":"$base/help","label":"Help"},{"type":"system","action":"login","label":"Sign in"}]}]}""")
        waitFor(activity, "Help")
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Account", "Help", "Sign in")))
        click(activity, "Help")
        loads("/help")
        // Opening the entry is expected to replace the menu, so Account disappears; waitUntil's
        // result is ignored here and the assert below reports a miss.
        waitUntil { "Account" !in texts(activity) }
        assertTrue("Account" !in texts(activity))
    }

    @Test fun aTimelineRouteShowsTheTimeline() {
        serve("/timeline", """{"autoRefresh":0,"items":[
              {"type":"timeline-event-item","uniqueId":"t1","displayTime":"14:00","headline":"Lights out","contentDescription":"Lights out"}]}""")
        val activity = start("Live" to """{"type":"timelineScreen","url":"$base/timeline"}""")
        loads("/timeline")
    }

    @Test fun anEventListRouteShowsTheEventScreen() {
        // A local list, separate from the shared path log that serve fills; the route counts as
        // shown once the request came and a node tagged "events" exists.
        val asked = mutableListOf<String>()
        server.serveJson("/events") { asked += "events"; 200 to screen }
        val activity = start("Fixtures" to """{"type":"eventListScreen","url":"$base/events","title":"Today"}""")
        waitUntil { "events" in asked && nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == "events" } }
        assertTrue(nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == "events" })
    }

    @Test fun aLiveStreamsRouteShowsTheStreams() {
        serve("/streams", """{"autoRefresh":0,"items":[
              {"type":"stream-selector-item","uniqueId":"1","title":"Main Event",
               "link":{"type":"ott-live-stream","channelId":"1301","channelName":"Main Event","pipInternalEnabled":true}}]}""")
        val activity = start("Streams" to """{"type":"soldaVanScreen","url":"$base/streams"}""")
        loads("/streams")
    }

    @Test fun webLinkRoutesShowTheirPageInTheWebView() {
        val activity = start(
            "Shop" to """{"type":"externalWebview","url":"https://example.com/shop"}""",
            "Help" to """{"type":"webview","url":"https://example.com/help"}""",
        )
        // Collects every WebView in the view tree, depth first.
        fun webViews(view: View): List<WebView> = when (view) {
            is WebView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
            else -> emptyList()
        }
        // The last url each WebView loaded, read through Robolectric's shadow.
        fun loaded() = webViews(activity.window.decorView).map { Shadows.shadowOf(it).lastLoadedUrl }
        // The url is expected with _sp_pass_consent=true appended, and a one-element list means
        // exactly one WebView is present, showing the first bottom item.
        waitUntil { loaded() == listOf("https://example.com/shop?_sp_pass_consent=true") }
        assertEquals(listOf("https://example.com/shop?_sp_pass_consent=true"), loaded())
        // Switching to Help still leaves one WebView, whose last url becomes the help page.
        click(activity, "Help")
        waitUntil { loaded() == listOf("https://example.com/help?_sp_pass_consent=true") }
        assertEquals(listOf("https://example.com/help?_sp_pass_consent=true"), loaded())
    }
}
