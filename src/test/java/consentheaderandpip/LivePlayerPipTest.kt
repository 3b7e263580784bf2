/*
 * Starts the app against a served full config and turns on the picture-in-picture system feature.
 * It then opens a live stream link with pipExternalEnabled set, through NavigationClickHandler.
 * After "Live" shows, the test looks for an existing broadcast PendingIntent for the Pause
 * control. FLAG_NO_CREATE makes getBroadcast return null unless a matching one was already
 * created, so a non-null result proves the player registered it.
 */
package consentheaderandpip

import android.app.PendingIntent
import android.content.Intent
import app.navigation6.AnalyticsTracker
import com.sky.sport.common.domain.screen.Component
import com.sun.net.httpserver.HttpServer
import shell.DeepLinkRouterTest
import shell.layOut
import shell.serveJson
import shell.startMain
import shell.waitFor
import composeui.advance
import composeui.texts
import navigation2.NavigationClickHandler
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.GraphicsMode
import java.net.InetSocketAddress

/** A live stream link that allows external picture-in-picture: the live player gives the PiP window its Pause action. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LivePlayerPipTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    @Test fun theLivePlayersPipWindowHasItsPauseAction() {
        // Besides the navigation borrowed from DeepLinkRouterTest, the config fills consent,
        // login, telemetry, notification and airship sections.
        server.serveJson("/config") { 200 to """{"allowedWebviewLinkDomains":["example.com"],"navigation":${DeepLinkRouterTest().config},
          "consentManagement":{"sourcepoint":{"accountId":7,"privacyManagerId":"pm","propertyId":9,"siteName":"example.com"}},
          "login":{"type":"single","loginUrl":"https://id.example.com/login","redirectUri":"https://app.example.org/callback"},
          "openTelemetry":{"sampleRate":0.5},"segmentedNotifications":{"defaultTags":["news"]},
          "airship":{"appKey":"k","appSecret":"s","inProduction":false}}""" }
        val activity = startMain(server).also { waitFor(it, "Video") }
        // The feature is set after start but before the click, so it is already on when the live
        // player opens.
        Shadows.shadowOf(activity.packageManager).setSystemFeature("android.software.picture_in_picture", true)
        val navigator = GlobalContext.get().get<AnalyticsTracker>()
        val link = Component.Link.OttLiveStream(channelId = "c7", channelName = "Main Event", pipExternalEnabled = true)
        // The click is posted to the UI thread; the three trailing arguments are left null.
        activity.runOnUiThread { NavigationClickHandler.handleClick("Match day", link, navigator, null, null, null) }
        // Moves the clock on 500 ms so navigation and the player's screen settle before the layout
        // pass.
        advance(500)
        layOut(activity.window.decorView)
        assertTrue(texts(activity).toString(), "Live" in texts(activity))
        // The Pause control's broadcast (request code 6) is the action the PiP window was given.
        val pause = Intent("broadcast_control").setPackage(activity.packageName)
        // The intent must match the action and package used when the control was created for the
        // lookup to find it.
        assertNotNull(PendingIntent.getBroadcast(activity, 6, pause, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE))
    }
}
