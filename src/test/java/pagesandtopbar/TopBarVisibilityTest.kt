package pagesandtopbar

import com.sky.sport.common.presentation.TopAppBarVisibilityStateManager
import com.sun.net.httpserver.HttpServer
import shell.serveConfig
import shell.startMain
import shell.waitUntil
import composeui.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.net.InetSocketAddress

/**
 * Through the start with a served config: the shell's top bar (its title) goes while the
 * start's TopAppBarVisibilityStateManager says it is hidden, and comes back when it is shown again.
 * The first commit names no caller of hide() or show(); the test plays that part.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TopBarVisibilityTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    @Test fun theShellsTopBarHidesWhileTheManagerSaysSo() {
        val theme = """{"backgroundColor":{"type":"solid","color":"#FFFFFF"},"icon":{"activeColor":"#111111","inactiveColor":"#999999"},
            "text":{"activeColor":"#111111","inactiveColor":"#999999","activeWeight":"bold","inactiveWeight":"normal"}}"""
        server.serveConfig("""{"type":"bottomNav","theme":{"light":$theme,"dark":$theme},"items":[
            {"text":"Help","icon":"home","header":{"type":"logo"},"content":{"type":"webview","url":"https://example.com/help"}}]}""")
        val activity = startMain(server)
        // The start route's bar shows the app's name.
        val title = activity.getString(com.sky.sport.group.R.string.app_name)
        assertTrue(waitUntil { title in texts(activity) })

        val visibility = GlobalContext.get().get<TopAppBarVisibilityStateManager>()
        visibility.hide()
        assertTrue(waitUntil { title !in texts(activity) && "Help" in texts(activity) })
        visibility.show()
        assertTrue(waitUntil { title in texts(activity) })
    }
}
