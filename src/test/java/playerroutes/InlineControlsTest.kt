/*
 * Serves a screen with one video tile, finds the tile's Compose node by its click action and its
 * text, and invokes that action directly. It then waits for a SkyBrightcoveVideoView in the view
 * tree. After the test adds and starts a video, clicking the play_pause view must stop playback
 * and leave exactly one pause event across all Adobe Media trackers.
 */
package playerroutes

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.adobe.marketing.mobile.Media
import com.brightcove.player.model.Video
import com.sky.sport.group.R
import com.sun.net.httpserver.HttpServer
import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView
import shell.layOut
import shell.serveJson
import shell.serveVideoScreenConfig
import shell.startMain
import shell.waitUntil
import composeui.nodes
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** From the start, a video tile's player lays its controls over the video: play/pause pauses it and the pause reaches the Adobe media tracker. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InlineControlsTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After fun stop() {
        server.stop(0)
        stopKoin()
        // Media.trackers is held on the Media class rather than the activity, so clearing it here
        // keeps one test's events out of the next.
        Media.trackers.clear()
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Joins the node's own text and content description with those of all its descendants into one
     * string, so a substring check finds a title held by a child node.
     */
    private fun texts(n: SemanticsNode): String = n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text } +
        n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + n.children.joinToString { texts(it) }

    @Test fun playPauseOnTheVideoTilesPlayerPausesItAndTracksThePause() {
        val base = "http://127.0.0.1:${server.address.port}"
        server.serveVideoScreenConfig()
        server.serveJson("/screens/video") {
            200 to """{"components":[{"type":"tile","title":"Goal of the month","link":{"type":"video","videoId":"v1","url":"$base/videos/v1"}}]}"""
        }
        // Cleared again just before start, so only events from this run are counted.
        Media.trackers.clear()
        val activity = startMain(server)
        val root = activity.window.decorView
        val tile = { nodes(activity).firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && "Goal of the month" in texts(n) } }
        assertTrue(waitUntil { layOut(root); tile() != null })
        // Invokes the semantics click action instead of sending a touch, so the click does not
        // depend on where the tile is laid out.
        tile()!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(waitUntil { layOut(root); views(root).any { it is SkyBrightcoveVideoView } })
        val player = views(root).filterIsInstance<SkyBrightcoveVideoView>().single()
        // The SDK would start the loaded video; its stand-in plays what it is given.
        player.videoView.add(Video("v1", "v1"))
        player.videoView.start()

        player.findViewById<View>(R.id.play_pause)!!.performClick()
        assertFalse(player.videoView.isPlaying)
        assertEquals(listOf("pause"), Media.trackers.flatMap { it.events }.map { it.name })
    }
}
