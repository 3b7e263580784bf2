/*
 * Starts the main activity on the deep-link router test's config and waits for the Video label. It
 * then asks the analytics tracker to navigate to a route the config lacks, and polls until both
 * the snackbar's message and its OK action show.
 */
package inlineplayerandsnackbar

import app.navigation6.AnalyticsTracker
import com.sun.net.httpserver.HttpServer
import shell.DeepLinkRouterTest
import shell.layOut
import shell.serveConfig
import shell.startMain
import shell.waitFor
import shell.waitUntil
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

/** From the start, a failed navigation's message shows through OpenSnackbarEvent and PostMessageJob (with its action). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NavigationSnackbarTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    @Test fun aFailedNavigationShowsItsSnackbar() {
        server.serveConfig(DeepLinkRouterTest().config)
        val activity = startMain(server)
        waitFor(activity, "Video")
        activity.runOnUiThread { GlobalContext.get().get<AnalyticsTracker>().navigateToRoute("no-such-route") }
        // The assertion message prints the collected texts, so a timeout shows what was on screen;
        // both the message and the action text must be present.
        assertTrue(texts(activity).toString(), waitUntil { layOut(activity.window.decorView); texts(activity).containsAll(listOf("Something went wrong", "OK")) })
    }
}
