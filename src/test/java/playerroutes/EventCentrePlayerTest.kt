/*
 * Serves a timeline, a screen holding one event-centre tile and a bottom-nav config from the same
 * local server, then starts the app. It taps the tile and waits until both the timeline's headline
 * and a VideoPlayerView are present. It then toggles full screen and checks the requested
 * orientation each way. The server is stopped and Koin torn down after each run, so the next test
 * starts from a fresh dependency graph.
 */
package playerroutes

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import com.sun.net.httpserver.HttpServer
import com.sky.core.player.sdk.ui.VideoPlayerView
import shell.layOut
import shell.serveConfig
import shell.serveJson
import shell.startMain
import shell.waitUntil
import composeui.click
import composeui.texts
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** From the start with a served config, an event-centre tile opens its event centre with the player (PlayerRoute) above it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EventCentrePlayerTest {
    /**
     * Port 0 lets the system pick a free port, which the test reads back from server.address to
     * build every URL it serves.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    /**
     * Flattens the view tree depth first, root included, so the player view is found wherever it
     * sits under the decor view.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test fun anEventCentreTileOpensItsEventCentreWithThePlayer() {
        // Every served URL points back at this server, so the tile's timeline and the bottom
        // item's screen both resolve locally.
        val base = "http://127.0.0.1:${server.address.port}"
        server.serveJson("/timeline") { 200 to """{"autoRefresh":0,"items":[{"type":"timeline-event-item","uniqueId":"t1","displayTime":"14:00","headline":"Lights out","contentDescription":"Lights out"}]}""" }
        server.serveJson("/screens/events") { 200 to """{"components":[{"type":"tile","title":"Grand Prix live","link":{"type":"event-centre","title":"Grand Prix",
            "stream":{"channelId":"1301","channelName":"Main Event"},"content":{"type":"topNav","theme":{"light":{"backgroundColor":{"type":"solid","color":"#FFFFFF"}},
            "dark":{"backgroundColor":{"type":"solid","color":"#000000"}}},"items":[{"text":"Timeline","content":{"type":"timelineScreen","url":"$base/timeline"}}]}}}]}""" }
        val solid = """{"type":"solid","color":"#FFFFFF"}"""
        val theme = """{"backgroundColor":$solid,"icon":{"activeColor":"#111111","inactiveColor":"#999999"},"text":{"activeColor":"#111111",
            "inactiveColor":"#999999","activeWeight":"bold","inactiveWeight":"normal"}}"""
        server.serveConfig("""{"type":"bottomNav","theme":{"light":$theme,"dark":$theme},"items":[{"text":"Events","icon":"home",
            "header":{"type":"logo"},"content":{"type":"screen","url":"$base/screens/events"}}]}""")
        val activity = startMain(server)

        // This wait's result is not asserted: if the tile never appears, the click that follows
        // fails instead. Each poll lays the decor view out again before it reads the texts.
        waitUntil { layOut(activity.window.decorView); "Grand Prix live" in texts(activity) }
        click(activity, "Grand Prix live")
        assertTrue(waitUntil { layOut(activity.window.decorView); "Lights out" in texts(activity) && views(activity.window.decorView).any { it is VideoPlayerView } })
        // The texts on screen are passed as the failure message, so a missing label shows what was
        // there instead.
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Grand Prix", "Back", "Full screen")))

        // Full screen turns the activity to landscape; its close (PortraitOrientationAction) turns it back to portrait.
        click(activity, "Full screen")
        assertTrue(waitUntil { "Exit full screen" in texts(activity) && activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE })
        click(activity, "Exit full screen")
        assertTrue(waitUntil { "Full screen" in texts(activity) && activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT })
    }
}
