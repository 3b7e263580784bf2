/*
 * Serves a stream list with one live-stream item under a bottom-nav config, taps the item, and
 * waits until the PlayerControllerFactory taken from Koin has made one controller and a
 * VideoPlayerView is present. The close button must then end that controller's session and remove
 * the player view.
 */
package playerroutes

import android.view.View
import android.view.ViewGroup
import com.sky.core.player.sdk.playerController.PlayerControllerFactory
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** From the start with a served config, the players run through the player SDK's (stand-in) classes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayerRoutesTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    /**
     * Depth-first list of the view and all its descendants, used both to find a VideoPlayerView
     * and to rule one out.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test fun theLiveChannelRouteShowsTheSdkViewAndClosesItsSession() {
        server.serveJson("/streams") { 200 to """{"autoRefresh":0,"items":[{"type":"stream-selector-item","uniqueId":"1","title":"Main Event",
            "link":{"type":"ott-live-stream","channelId":"1301","channelName":"Main Event"}}]}""" }
        val solid = """{"type":"solid","color":"#FFFFFF"}"""
        val theme = """{"backgroundColor":$solid,"icon":{"activeColor":"#111111","inactiveColor":"#999999"},"text":{"activeColor":"#111111",
            "inactiveColor":"#999999","activeWeight":"bold","inactiveWeight":"normal"}}"""
        server.serveConfig("""{"type":"bottomNav","theme":{"light":$theme,"dark":$theme},"items":[{"text":"Streams","icon":"home",
            "header":{"type":"logo"},"content":{"type":"soldaVanScreen","url":"http://127.0.0.1:${server.address.port}/streams"}}]}""")
        val activity = startMain(server)
        // The factory is read from Koin after the start, so its counters are the ones the running
        // route updates.
        val factory = GlobalContext.get().get<PlayerControllerFactory>()

        waitUntil { layOut(activity.window.decorView); "Main Event" in texts(activity) }
        click(activity, "Main Event")
        // Waiting for exactly one created controller, rather than at least one, also catches a
        // second controller made for a single tap.
        assertTrue(waitUntil { factory.created == 1 && views(activity.window.decorView).any { it is VideoPlayerView } })
        val controller = factory.made.single()
        click(activity, "Close")
        // sessionEnded is checked straight after the click, so the close must end the session
        // before it returns; only the view's removal is waited for.
        assertTrue(controller.sessionEnded)
        assertTrue(waitUntil { views(activity.window.decorView).none { it is VideoPlayerView } })
    }
}
