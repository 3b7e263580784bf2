/*
 * Serves a config whose video screen has a blue solid background under a red-to-green gradient
 * overlay. The test draws the whole window into a bitmap and samples three corners of the screen's
 * "articles" pane. NATIVE graphics mode is what makes drawing into the canvas produce real pixels
 * to read back.
 */
package consentheaderandpip

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sun.net.httpserver.HttpServer
import shell.DeepLinkRouterTest
import shell.layOut
import shell.serveConfig
import shell.serveJson
import shell.startMain
import shell.waitUntil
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
 * A top-level screen's gradient header, as the first commit's GradientDrawLambda draws it with the
 * flag ScreenContent passes: its theme's colours from the top-left corner to the bottom-right one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GradientHeaderTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    @Test fun theHeaderRunsFromTheTopLeftCornerToTheBottomRightOne() {
        val header = """{"backgroundColor":{"type":"solid","color":"#0000FF"},
          "backgroundOverlayColor":{"type":"gradient","direction":"vertical","startColor":"#FF0000","endColor":"#00FF00"}}"""
        val screenUrl = "http://127.0.0.1:${server.address.port}/screens/video"
        // The navigation config is borrowed from DeepLinkRouterTest and edited in place. The video
        // item's url is swapped for the served screen, with the header theme added for light and
        // dark. The regex then removes everything from the Home item up to the Video one, so Video
        // is the screen shown.
        server.serveConfig(DeepLinkRouterTest().config.replace(""""url":"/video"""", """"url":"$screenUrl","theme":{"light":$header,"dark":$header}""")
            .replace(Regex("""\{"text":"Home".*?"text":"Video""", RegexOption.DOT_MATCHES_ALL), """{"text":"Video"""))
        server.serveJson("/screens/video") { 200 to """{"components":[]}""" }
        val activity = startMain(server)
        val articles = { nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "articles" } }
        // Each poll lays out the decor view before looking for the tagged pane. On timeout, the
        // failure message lists the texts on screen.
        assertTrue(texts(activity).toString(), waitUntil { layOut(activity.window.decorView); articles() != null })
        val root = activity.window.decorView
        // The bitmap has the decor view's full size, so the pane's window bounds map directly to
        // pixel coordinates.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        val pane = articles()!!.boundsInWindow
        fun at(x: Float, y: Float) = picture.getPixel(x.toInt(), y.toInt())
        // Red at the top-left corner, green across at the top-right one, blue at the bottom-right.
        val topLeft = at(pane.left + 2, pane.top + 2)
        // Samples on the right and bottom step back 3 pixels from those edges, and top samples
        // step down 2, so each stays inside the pane.
        val topRight = at(pane.right - 3, pane.top + 2)
        val bottomRight = at(pane.right - 3, pane.bottom - 3)
        // Loose thresholds allow for blending: over 200 (or 150 for blue) on the expected channel,
        // and under 60 on red or green. The pixel's hex value is the failure message.
        assertTrue(Integer.toHexString(topLeft), Color.red(topLeft) > 200 && Color.green(topLeft) < 60)
        assertTrue(Integer.toHexString(topRight), Color.green(topRight) > 200 && Color.red(topRight) < 60)
        assertTrue(Integer.toHexString(bottomRight), Color.blue(bottomRight) > 150 && Color.red(bottomRight) < 60)
    }
}
