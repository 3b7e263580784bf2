/*
 * Starts the main activity against a local HTTP server whose config endpoint blocks on a latch,
 * which keeps the app on its loading screen. It then reads the font size of the first non-empty
 * text. @After releases the latch before stopping the server, so the held request can finish.
 * Pausing the choreographer means frames run only as the looper clock is advanced.
 */
package shell

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.Config

/**
 * The shell's theme picks its typography by screen width: small under 600dp, large from 600dp.
 * The title is the start's app name, shown while the app config (served on 127.0.0.1, held) loads.
 */
@RunWith(RobolectricTestRunner::class)
class ThemeTypographyTest {
    /**
     * Port 0 lets the system choose a free port, and the server is passed to startMain.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val held = CountDownLatch(1)

    @After fun stop() {
        held.countDown()
        server.stop(0)
        stopKoin()
    }

    private fun titleFontSize(): Float {
        // Each request to the config path waits on the latch, so no config arrives while the title
        // is read.
        server.createContext("/config") { exchange -> held.await(); exchange.close() }
        // Frames run only as the clock moves, so the loading indicator's endless animation doesn't hold the looper.
        ShadowChoreographer.setPaused(true)
        val activity = startMain(server)
        // Runs 100 ms of looper time so that the first frames compose before the semantics tree is
        // read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Searches every Compose root under the decor view through its unmerged semantics and
        // takes the first node with non-empty text.
        val title = roots(activity.window.decorView)
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().isNotEmpty() }
        val layouts = mutableListOf<TextLayoutResult>()
        // The layout action fills the list with the text's layout result, whose input style holds
        // the resolved font size in sp.
        title.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        return layouts.single().layoutInput.style.fontSize.value
    }

    /**
     * Depth-first walk of the view tree that collects every view acting as a Compose test root.
     */
    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /**
     * A width of 411dp is under 600dp, so the small typography's 18sp title is expected.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun phoneWidthGetsTheSmallTypography() = assertEquals(18f, titleFontSize())

    /**
     * A width of 800dp is at or above 600dp, so the large typography's 20sp title is expected.
     */
    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    fun tabletWidthGetsTheLargeTypography() = assertEquals(20f, titleFontSize())
}
