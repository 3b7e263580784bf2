package issue43

import app.navigation6.AnalyticsTracker
import com.sun.net.httpserver.HttpServer
import issue6.DeepLinkRouterTest
import issue6.layOut
import issue6.serveConfig
import issue6.startMain
import issue6.waitFor
import issue6.waitUntil
import issue7.texts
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
        assertTrue(texts(activity).toString(), waitUntil { layOut(activity.window.decorView); texts(activity).containsAll(listOf("Something went wrong", "OK")) })
    }
}
