/*
 * Starts the main activity on the served config, then opens the sign-in and sign-up destinations
 * through the graph's AnalyticsTracker and inspects the WebView each one shows. Robolectric's
 * WebView shadow exposes the last loaded url and the installed WebViewClient. The test uses them
 * to check the opened page's query parameters and to call the client's link check directly with
 * hand-built requests.
 */
package loginandpreferences

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.navigation6.AnalyticsTracker
import com.sky.sport.group.MainActivity
import com.sky.sport.group.destinations.domain.LoginDestination
import com.sky.sport.group.destinations.domain.SignUpDestination
import com.sun.net.httpserver.HttpServer
import shell.DeepLinkRouterTest
import shell.serveJson
import shell.startMain
import shell.waitFor
import composeui.advance
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.GraphicsMode

/**
 * The sign-in and sign-up destinations on the shell's nav graph: each opens the config's page with
 * the redirect and a per-entry session id; the page's links go through the redirect allow-list.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginPageTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    private val appConfig = """
        {"allowedWebviewLinkDomains":["example.com"],
         "navigation":${DeepLinkRouterTest().config},
         "consentManagement":{"sourcepoint":{"accountId":7,"privacyManagerId":"pm","propertyId":9,"siteName":"example.com"}},
         "login":{"type":"single","loginUrl":"https://id.example.com/login","redirectUri":"https://app.example.org/callback"},
         "signUp":{"url":"https://id.example.com/register","redirectUri":"https://app.example.org/registered"},
         "openTelemetry":{"sampleRate":0.5},
         "segmentedNotifications":{"defaultTags":["news"]},
         "airship":{"appKey":"k","appSecret":"s","inProduction":false}}
    """

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    /**
     * Only /config is served, and the shell must show "Video" before any navigation happens.
     */
    private fun start(): MainActivity {
        server.serveJson("/config") { 200 to appConfig }
        return startMain(server).also { waitFor(it, "Video") }
    }

    /**
     * Searches the view tree depth-first and returns the first WebView met in child order, or null
     * when there is none.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Navigation runs on the UI thread. advance(500) then gives the destination time to compose
     * its WebView before the tree is searched.
     */
    private fun open(activity: MainActivity, destination: Any): WebView {
        activity.runOnUiThread { GlobalContext.get().get<AnalyticsTracker>().navigate(destination) }
        advance(500)
        val page = webView(activity.window.decorView)
        assertNotNull(page)
        return page!!
    }

    /**
     * Every request is a main-frame GET with a gesture and no headers, and only the url varies.
     * The client's decision in this test therefore depends on the url alone.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test fun theSignInPageOpensTheLoginUrlWithTheRedirectAndASessionOfItsOwn() {
        val activity = start()
        val page = open(activity, LoginDestination("Home"))
        // The shadow's lastLoadedUrl is the url the page loaded, parsed here so its host, path and
        // query can be read.
        val opened = Uri.parse(Shadows.shadowOf(page).lastLoadedUrl)
        assertEquals("id.example.com", opened.host)
        assertEquals("/login", opened.path)
        assertEquals("https://app.example.org/callback", opened.getQueryParameter("redirect_uri"))
        val session = opened.getQueryParameter("session_id")
        assertNotNull(session)

        // The links of the page go through the redirect allow-list: an allowed domain loads in
        // place, any other is refused, and the redirect is loaded by the page's navigator.
        val client = Shadows.shadowOf(page).webViewClient
        // false lets the WebView load the link itself. true means the client took the link over,
        // either by refusing it or by loading it on its own.
        assertFalse(client.shouldOverrideUrlLoading(page, request("https://www.example.com/help")))
        assertTrue(client.shouldOverrideUrlLoading(page, request("https://tracker.invalid/steal")))
        assertTrue(client.shouldOverrideUrlLoading(page, request("https://app.example.org/callback?code=42")))
        // After advancing, the redirect is the last url loaded, so the client loaded it rather
        // than dropping it.
        advance(100)
        assertEquals("https://app.example.org/callback?code=42", Shadows.shadowOf(page).lastLoadedUrl)

        // The sign-up page is another entry with a session id of its own.
        activity.runOnUiThread { GlobalContext.get().get<AnalyticsTracker>().setCloseAction {} }
        advance(300)
        val signUp = Uri.parse(Shadows.shadowOf(open(activity, SignUpDestination("Home"))).lastLoadedUrl)
        assertEquals("/register", signUp.path)
        assertEquals("https://app.example.org/registered", signUp.getQueryParameter("redirect_uri"))
        assertNotEquals(session, signUp.getQueryParameter("session_id"))
    }
}
