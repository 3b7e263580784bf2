package shell

import com.sky.sport.group.MainActivity
import com.sky.sport.navigation.domain.BottomNavRepository
import com.sourcepoint.cmplibrary.creation.StandInSpConsentLib
import com.sun.net.httpserver.HttpServer
import com.sky.sport.interfaces.cmp.CmpManager
import com.sky.sport.interfaces.cmp.ConsentPadding
import composeui.texts
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start (MainActivity) loads the app config from the config url setting, served here on
 * 127.0.0.1, and shows the root shell over its bottom navigation; a failed load shows the error
 * with a retry that loads again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val replies = ArrayDeque<Pair<Int, String>>()

    private val appConfig = """
        {"allowedWebviewLinkDomains":["example.com"],
         "navigation":${DeepLinkRouterTest().config},
         "consentManagement":{"sourcepoint":{"accountId":7,"privacyManagerId":"pm","propertyId":9,"siteName":"example.com"}},
         "openTelemetry":{"sampleRate":0.5},
         "segmentedNotifications":{"defaultTags":["news"]},
         "airship":{"appKey":"k","appSecret":"s","inProduction":false}}
    """

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    private fun start(): MainActivity {
        server.serveJson("/config") { synchronized(replies) { replies.removeFirst() } }
        return startMain(server)
    }

    @Test fun theStartShowsTheBottomNavigationOfTheServedConfig() {
        replies += 200 to appConfig
        val activity = start()
        waitFor(activity, "Video")
        // The tab row subcomposes its tabs in the layout pass.
        layOut(activity.window.decorView)
        val shown = texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("Home", "Video", "News", "Scores")))
        assertEquals(listOf("Home", "Video"), GlobalContext.get().get<BottomNavRepository>().getBottomNavItems().map { it.text })
        // The served consent settings set up the consent dialog that a start asks for.
        GlobalContext.get().get<CmpManager>().cmpPrompt(false) { ConsentPadding(0, 0, 0, 0) }
        assertEquals(9, StandInSpConsentLib.created.last().spConfig.propertyId)
    }

    @Test fun aFailedLoadShowsTheErrorAndTryAgainLoadsTheConfig() {
        replies += 500 to """{"message":"down","userMessage":"Service unavailable"}"""
        replies += 200 to appConfig
        val activity = start()
        waitFor(activity, "Try again")
        assertTrue(texts(activity).toString(), "Try again" in texts(activity))

        composeui.click(activity, "Try again")
        waitFor(activity, "Video")
        assertTrue(texts(activity).toString(), texts(activity).containsAll(listOf("Home", "Video")))
    }
}
