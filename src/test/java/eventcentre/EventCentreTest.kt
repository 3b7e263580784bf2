/*
 * Serves a bottom-navigation config and an events screen from a local HttpServer, starts the main
 * activity against it and drives the app through its UI. The served screen holds one tile whose
 * event-centre link carries a stream and a top navigation with two tabs: a live-streams tab
 * pointing back at the server and a web tab. The test waits on rendered texts and views and
 * records server hits in asked. It then checks the player, the streams fetch, the PiP control
 * broadcast and the web tab's link handling in that order, since each step starts from the screen
 * the previous one left.
 */
package eventcentre

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat
import com.sky.core.player.sdk.ui.VideoPlayerView
import com.sun.net.httpserver.HttpServer
import shell.layOut
import shell.serveConfig
import shell.serveJson
import shell.startMain
import shell.waitUntil
import composeui.click
import composeui.texts
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * From the start with a served config, an event-centre tile's event centre plays its channel in the live player (whose
 * PiP window's Pause reaches it), its live-streams tab loads the tab's url and its web tab keeps the config's allowed domains.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EventCentreTest {
    /**
     * Port 0 lets the system pick a free port, which the base url reads back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Written on the server's handler threads and read by the test thread, so every access
     * synchronizes on it.
     */
    private val asked = mutableListOf<String>()

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    /**
     * Flattens the view tree depth-first, each view before its children, so checks can search
     * every view under the decor view.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test fun theEventCentrePlaysItsChannelAndLoadsItsTabs() {
        val base = "http://127.0.0.1:${server.address.port}"
        server.serveJson("/ecstreams") { synchronized(asked) { asked += "/ecstreams" }; 200 to """{"autoRefresh":0,"items":[]}""" }
        server.serveJson("/screens/events") { 200 to """{"components":[{"type":"tile","title":"Grand Prix live","link":{"type":"event-centre","title":"Grand Prix",
            "stream":{"channelId":"55","channelName":"Race Channel","pipExternalEnabled":true},"content":{"type":"topNav","theme":{"light":{"backgroundColor":
            {"type":"solid","color":"#FFFFFF"}},"dark":{"backgroundColor":{"type":"solid","color":"#000000"}}},"items":[
            {"text":"Streams","content":{"type":"soldaVanScreen","url":"$base/ecstreams"}},
            {"text":"Web","deeplinkIdentifier":"ecweb","content":{"type":"externalWebview","url":"https://example.com/ec"}}]}}}]}""" }
        val solid = """{"type":"solid","color":"#FFFFFF"}"""
        val theme = """{"backgroundColor":$solid,"icon":{"activeColor":"#111111","inactiveColor":"#999999"},"text":{"activeColor":"#111111",
            "inactiveColor":"#999999","activeWeight":"bold","inactiveWeight":"normal"}}"""
        server.serveConfig("""{"type":"bottomNav","theme":{"light":$theme,"dark":$theme},"items":[{"text":"Events","icon":"home",
            "header":{"type":"logo"},"content":{"type":"screen","url":"$base/screens/events"}}]}""")
        val activity = startMain(server)
        // Declares picture-in-picture support right after start, before the tile is tapped and the
        // player appears.
        shadowOf(activity.packageManager).setSystemFeature("android.software.picture_in_picture", true)

        waitUntil { layOut(activity.window.decorView); "Grand Prix live" in texts(activity) }
        click(activity, "Grand Prix live")
        // The live player (the SDK's view, its Live control) and the live-streams tab's list from the tab's url.
        assertTrue(waitUntil { layOut(activity.window.decorView); views(activity.window.decorView).any { it is VideoPlayerView } && "Live" in texts(activity) })
        assertTrue(waitUntil { synchronized(asked) { "/ecstreams" in asked } })

        // The PiP window's Pause reaches the player: paused, the window offers Play (request code 5).
        val control = { Intent("broadcast_control").setPackage(activity.packageName) }
        // control() builds a fresh intent with only an action and a package; it is sent here with
        // a control_type extra and used bare for the lookup below.
        activity.sendBroadcast(control().putExtra("control_type", 2))
        assertTrue(waitUntil {
            layOut(activity.window.decorView)
            // FLAG_NO_CREATE returns null unless a matching PendingIntent already exists, and
            // matching ignores extras, so the bare intent finds the app's request-code-5 intent
            // whatever extras it carries.
            PendingIntent.getBroadcast(activity, 5, control(), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE) != null
        })

        // The web tab's links inside the config's allowed domains stay in its page.
        click(activity, "Web")
        // singleOrNull gives null while the tree holds no WebView or more than one, so the wait
        // ends only when exactly one page is shown.
        val page = { views(activity.window.decorView).filterIsInstance<WebView>().singleOrNull() }
        assertTrue(waitUntil { page() != null })
        val client = shadowOf(page()!!).webViewClient as WebViewClientCompat
        // false means the WebView loads the link itself instead of handing it elsewhere.
        assertFalse(client.shouldOverrideUrlLoading(page()!!, request("https://www.example.com/ec/more")))
    }
}
