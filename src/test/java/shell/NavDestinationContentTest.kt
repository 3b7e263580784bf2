/*
 * Starts the full MainActivity against a local HTTP server that serves an app config at /config,
 * and waits until "Video" is shown. Links are then fed through NavigationClickHandler with the
 * navigator taken from Koin. A live-stream link must show the player ("Minimise") until Close
 * returns to the start route. When signed out, it must show no player and pass a "Logged out"
 * error to the ErrorLogger. A webview link must load the url with a consent parameter and let back
 * return to the start route. Its client must let an allow-listed host load and override a foreign
 * one. The server and Koin are torn down after each test.
 */
package shell

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.auth.AuthSession
import app.auth.token.SharedPreferencesTokenStorage
import app.logging.ErrorLogger
import app.navigation6.AnalyticsTracker
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.group.MainActivity
import com.sun.net.httpserver.HttpServer
import composeui.advance
import composeui.click
import composeui.texts
import java.net.InetSocketAddress
import navigation2.NavigationClickHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.GraphicsMode

/**
 * The nav graph's destination content (app.navigation2.NavDestinationContent) on the shell that
 * MainActivity shows: a live-stream tile link opens the live channel player, a web-view link the
 * web destination; both are left through back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NavDestinationContentTest {
    /**
     * Port 0 on the loopback address lets the system pick a free port, and a backlog of 0 uses the
     * system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /**
     * The navigation section reuses DeepLinkRouterTest's config, whose "Video" item start() waits
     * for. The one allow-listed webview domain is what the last test relies on: a subdomain of it
     * loads in the page, and an unlisted host is overridden.
     */
    private val appConfig = """
        {"allowedWebviewLinkDomains":["example.com"],
         "navigation":${DeepLinkRouterTest().config},
         "consentManagement":{"sourcepoint":{"accountId":7,"privacyManagerId":"pm","propertyId":9,"siteName":"example.com"}},
         "login":{"type":"single","loginUrl":"https://id.example.com/login","redirectUri":"https://app.example.org/callback"},
         "openTelemetry":{"sampleRate":0.5},
         "segmentedNotifications":{"defaultTags":["news"]},
         "airship":{"appKey":"k","appSecret":"s","inProduction":false}}
    """

    /**
     * Stops the server with no delay, then clears Koin, so each test gets a new port and a new
     * graph.
     */
    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    /**
     * Registers the /config handler with status 200 before startMain, so it is in place when the
     * activity starts. Waiting for "Video" means the shell is drawn before any link is clicked.
     */
    private fun start(): MainActivity {
        server.serveJson("/config") { 200 to appConfig }
        return startMain(server).also { waitFor(it, "Video") }
    }

    /**
     * Runs the handler on the UI thread with the title "Match day", the link, the Koin navigator
     * and three nulls. advance(500) then lets navigation and recomposition finish before the
     * caller asserts.
     */
    private fun clickLink(activity: MainActivity, link: Component.Link) {
        val navigator = GlobalContext.get().get<AnalyticsTracker>()
        activity.runOnUiThread { NavigationClickHandler.handleClick("Match day", link, navigator, null, null, null) }
        advance(500)
    }

    /**
     * Depth-first search of the view tree that returns the first WebView found, or null when no
     * branch holds one.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /**
     * A main-frame GET with a user gesture, not a redirect and with no headers. Only the url
     * differs between the two override checks.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test fun aLiveStreamLinkOpensTheLiveChannelPlayerAndCloseLeavesIt() {
        val activity = start()
        val navigator = GlobalContext.get().get<AnalyticsTracker>()
        val startRoute = navigator.currentRoute
        clickLink(activity, Component.Link.OttLiveStream(channelId = "c7", channelName = "Main Event"))
        // A live-stream destination's route has "ott_live_stream" as its prefix, with the
        // arguments after it, so only the prefix is compared.
        assertTrue(navigator.currentRoute!!.startsWith("ott_live_stream"))
        // The full text list goes into the failure message, so a miss shows what was on screen.
        assertTrue(texts(activity).toString(), "Minimise" in texts(activity))

        // Close must both restore the route held before the click and remove the player's
        // "Minimise" control.
        click(activity, "Close")
        advance(300)
        assertEquals(startRoute, navigator.currentRoute)
        assertFalse("Minimise" in texts(activity))
    }

    @Test fun signedOutTheLiveStreamDrawsNoPlayerAndReportsIt() {
        val reported = mutableListOf<Throwable>()
        // Named preferences that this test never writes to back the token storage, so the app sees
        // no stored session.
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("signed_out", Context.MODE_PRIVATE)
        // Loaded before start(), so the activity resolves this AuthSession and the recording
        // ErrorLogger instead of the graph's defaults.
        loadKoinModules(module {
            single<AuthSession> { SharedPreferencesTokenStorage(preferences) }
            single<ErrorLogger> {
                object : ErrorLogger {
                    override fun log(msg: String) {}
                    override fun recordError(throwable: Throwable) { reported += throwable }
                    override fun enable() {}
                    override fun disable() {}
                    override fun restore() {}
                    override val isEnabled = true
                }
            }
        })
        val activity = start()
        clickLink(activity, Component.Link.OttLiveStream(channelId = "c7", channelName = "Main Event"))
        assertFalse("Minimise" in texts(activity))
        // The messages go into the failure text, and at least one reported throwable must carry
        // "Logged out".
        assertTrue(reported.map { it.message }.toString(), reported.any { it.message == "Logged out" })
    }

    @Test fun aWebViewLinkOpensTheWebDestinationWithItsAllowList() {
        val activity = start()
        val navigator = GlobalContext.get().get<AnalyticsTracker>()
        val startRoute = navigator.currentRoute
        clickLink(activity, Component.Link.Webview("https://www.example.com/match%20report"))
        // Searches from the window's decor view, because the page sits inside the composed content
        // rather than at a known view id.
        val page = webView(activity.window.decorView)
        assertNotNull(page)
        // The url is shown decoded (and encoded again when the consent parameter is added).
        assertEquals("https://www.example.com/match%20report?_sp_pass_consent=true", Shadows.shadowOf(page).lastLoadedUrl)
        val client = Shadows.shadowOf(page).webViewClient
        // false leaves the load to the WebView, which is what a subdomain of the allow-listed
        // domain gets. true intercepts it, which is what the unlisted host gets.
        assertFalse(client.shouldOverrideUrlLoading(page, request("https://news.example.com/story")))
        assertTrue(client.shouldOverrideUrlLoading(page, request("https://tracker.invalid/steal")))

        // Back goes through the activity's dispatcher on the UI thread, the same path as the
        // system back button, and must pop the web destination.
        activity.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        advance(300)
        assertEquals(startRoute, navigator.currentRoute)
    }
}
