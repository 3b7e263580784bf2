/*
 * Drives the main activity against a local HTTP server that serves a video screen with one tile,
 * taps that tile and checks the inline player that opens. Compose nodes are found by semantics and
 * classic views by walking the decor view tree, and the root is laid out on every poll. The test
 * then hands the catalog's last request a video and checks playback, the order of the buttons
 * along the row, and what each of the three buttons does.
 */
package inlineplayerandsnackbar

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.brightcove.player.edge.Catalog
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * From the start, a video tile's player loads its item through the catalog into the video view (VideoViewCallback,
 * started as it auto-plays) and shows share, PiP and full-screen buttons placed by ControlsConstraintSet, whose
 * taps share the link, enter picture-in-picture and turn the activity to landscape.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InlinePlayerTest {
    /**
     * Bound to port 0 so the system picks a free port; URLs are built from the port read back from
     * server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /**
     * The server is stopped and Koin torn down so the next test starts from an empty graph and a
     * released port.
     */
    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    /**
     * Flattens a view tree depth first, parent before children; a view that is not a ViewGroup
     * yields a one-item list.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test fun theTilesPlayerLoadsItsVideoAndItsButtonsShareEnterPipAndGoFullScreen() {
        val base = "http://127.0.0.1:${server.address.port}"
        server.serveVideoScreenConfig()
        server.serveJson("/screens/video") {
            200 to """{"components":[{"type":"tile","title":"Goal of the month","link":{"type":"video","videoId":"v1","url":"$base/videos/v1","shareUrl":"https://example.com/v1"}}]}"""
        }
        val activity = startMain(server)
        val root = activity.window.decorView
        // A lambda rather than a value, so each poll reads the current semantics tree; the tile is
        // the clickable node with a child whose text matches the title.
        val tile = { nodes(activity).firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Goal of the month" } == true } } }
        assertTrue(waitUntil { layOut(root); tile() != null })
        // The semantics OnClick action is invoked directly rather than through a touch event.
        tile()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val button = { id: Int -> views(root).firstOrNull { it.id == id } }
        // The player's buttons appear only after the tile click is handled, so the test waits for
        // the full-screen button before reading the player.
        assertTrue(waitUntil { layOut(root); button(R.id.full_screen) != null })
        val player = views(root).filterIsInstance<SkyBrightcoveVideoView>().single()

        // The catalog (the test answers for Brightcove) finds the item's video; it is added and, auto-playing, starts.
        assertEquals("v1", Catalog.getLastBuilt().requestedReferenceId)
        // Delivering a Video with the requested reference id through the listener is what puts it
        // in the view and, with auto-play, starts it.
        Catalog.getLastBuilt().videoListener.onVideo(Video("v1", "v1"))
        assertEquals("v1", player.videoView.currentVideo.referenceId)
        assertTrue(player.videoView.isPlaying)

        val (share, pip, full) = listOf(R.id.share, R.id.picture_in_picture, R.id.full_screen).map { button(it)!! }
        // Left edge of a view in window coordinates, index 0 of the location pair.
        val x = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[0] }
        // The buttons must run left to right as share, PiP, full screen, and the full-screen
        // button's right edge must stay inside the root's width.
        assertTrue(x(share) < x(pip) && x(pip) < x(full) && x(full) + full.width <= root.width)

        share.performClick()
        // Sharing pauses the player before the chooser opens.
        assertFalse(player.videoView.isPlaying)
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser wraps the share intent in EXTRA_INTENT; that intent's text must end with the
        // item's share URL.
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://example.com/v1"))

        pip.performClick()
        assertTrue(activity.isInPictureInPictureMode)

        full.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
    }
}
