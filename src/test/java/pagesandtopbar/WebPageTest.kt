package pagesandtopbar

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import com.sun.net.httpserver.HttpServer
import shell.serveConfig
import shell.startMain
import shell.waitUntil
import composeui.click
import composeui.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import java.net.InetSocketAddress

/**
 * A web-link route's page, through the start with a served config: back goes back through the
 * page's history, a link outside the allowed domains opens outside the app (a Custom Tab's view
 * intent), and a failed page offers a retry that loads it again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebPageTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test fun backGoesThroughThePageHistoryABlockedLinkOpensOutsideAndAFailedPageRetries() {
        val theme = """{"backgroundColor":{"type":"solid","color":"#FFFFFF"},"icon":{"activeColor":"#111111","inactiveColor":"#999999"},
            "text":{"activeColor":"#111111","inactiveColor":"#999999","activeWeight":"bold","inactiveWeight":"normal"}}"""
        server.serveConfig("""{"type":"bottomNav","theme":{"light":$theme,"dark":$theme},"items":[
            {"text":"Help","icon":"home","header":{"type":"logo"},"content":{"type":"webview","url":"https://example.com/help"}}]}""")
        val activity = startMain(server)
        fun page() = webViews(activity.window.decorView).singleOrNull()
        assertTrue(waitUntil { page() != null })
        val webView = page()!!
        val shadow = shadowOf(webView)
        assertEquals("https://example.com/help?_sp_pass_consent=true", shadow.lastLoadedUrl)

        // Back on a page with history goes back in the page and stays in the app.
        shadow.pushEntryToHistory("https://example.com/help")
        shadow.pushEntryToHistory("https://example.com/help/faq")
        // The page's key listener, which the focused view's key dispatch calls (Robolectric's web view
        // has no engine to pass keys on).
        val keys = ReflectionHelpers.getField<View.OnKeyListener>(ReflectionHelpers.getField<Any>(webView, "mListenerInfo"), "mOnKeyListener")
        assertTrue(keys.onKey(webView, KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals(1, shadow.goBackInvocations)
        assertTrue(!activity.isFinishing && page() === webView)

        // A link outside the allowed domains is not loaded in the page: it opens outside the app.
        val client = shadow.webViewClient as WebViewClientCompat
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://elsewhere.org/news")))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://elsewhere.org/news", opened.action to opened.dataString)
        assertTrue(!client.shouldOverrideUrlLoading(webView, request("https://www.example.com/help/contact")))

        // A page that fails to load offers a retry, which loads it again.
        client.onReceivedError(webView, request("https://example.com/help"), object : WebResourceErrorCompat() {
            override fun getErrorCode() = -2
            override fun getDescription(): CharSequence = "offline"
        })
        assertTrue(waitUntil { page() == null && "Try again" in texts(activity) })
        click(activity, "Try again")
        assertTrue(waitUntil { page() != null })
        assertEquals("https://example.com/help?_sp_pass_consent=true", shadowOf(page()!!).lastLoadedUrl)
    }
}
