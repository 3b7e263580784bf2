/*
 * Drives the web-link client directly against a Robolectric WebView and activity. Visited-history
 * updates feed the shared WebClientState, and shouldOverrideUrlLoading decides whether the WebView
 * loads a link itself, an auth redirect goes to a callback, or the link opens in another app. The
 * second test round-trips the state through its Compose saver.
 */
package com.sky.sport.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.runtime.saveable.SaverScope
import com.sky.sport.web.data.WebViewUrlHandler
import com.sky.sport.web.presentation.SkyWebLinkChromeClientCompat
import com.sky.sport.web.presentation.WebClientState
import com.sky.sport.web.presentation.WebClientStateSaver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web screen's client state: kept up to date by the WebView client, routed links, saved and restored. */
@RunWith(RobolectricTestRunner::class)
class WebClientStateTest {
    @After fun stop() { stopKoin() }

    /**
     * A minimal main-frame GET request with a user gesture, so only the URL differs between calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test fun clientKeepsTheStateAndRoutesLinks() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = WebView(activity)
        val state = WebClientState(url = "https://www.example.com/start", loginUrl = "https://login.example.com")
        val redirects = mutableListOf<Uri>()
        // The handler gets the auth scheme prefix and the allowed domain; the callback records
        // each redirect and then calls the reload it is given.
        val client = SkyWebLinkChromeClientCompat(
            WebViewUrlHandler("sportsapp://auth", listOf("example.com")),
            { uri, reload -> redirects += uri; reload() },
            state,
        )

        client.doUpdateVisitedHistory(webView, "https://www.example.com/news/1", false)
        // A data: URL does not replace the stored URL, so state keeps the last web address.
        client.doUpdateVisitedHistory(webView, "data:text/html,<p>offline</p>", false)
        assertEquals("https://www.example.com/news/1", state.url)

        // A subdomain of the allowed domain is not overridden, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://news.example.com/2")))

        assertTrue(client.shouldOverrideUrlLoading(webView, request("sportsapp://auth/callback?code=1")))
        assertEquals(listOf(Uri.parse("sportsapp://auth/callback?code=1")), redirects)
        // The reload that the client passes to the callback loads state.url back into the WebView.
        assertEquals("https://www.example.com/news/1", shadowOf(webView).lastLoadedUrl)

        // A domain outside the allowed list is overridden and handed to an ACTION_VIEW intent
        // instead.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://example.org/page")))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://example.org/page"), started.data)
    }

    @Test fun saverRestoresTheState() {
        val state = WebClientState(url = "https://www.example.com/a", baseUrl = "https://www.example.com", analytics = "page")
        // SaverScope { true } accepts every value as saveable.
        val saved = with(WebClientStateSaver) { SaverScope { true }.save(state) }!!
        val restored = WebClientStateSaver.restore(saved)!!
        assertEquals(state.url, restored.url)
        assertEquals(state.baseUrl, restored.baseUrl)
        assertEquals(state.analytics, restored.analytics)
        // loginUrl was never set on the saved state, so it comes back null.
        assertNull(restored.loginUrl)
    }
}
