package web

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.webkit.WebResourceErrorCompat
import app.home.WebViewBackKeyListener
import app.screen.ScreenState
import app.tracking.events.AnalyticsViewModel
import app.ui.bindings.LoginNavigatorHost
import browser.BrowserState
import com.sky.sport.web.data.WebViewUrlHandler
import com.sky.sport.web.presentation.SkyWebLinkChromeClientCompat
import com.sky.sport.web.presentation.WebClientState

/** The sign-in and sign-up pages' web view, called in its compiled shape (with the caller's composer). */
internal object AuthWebViews {
    /**
     * Shows [state]'s page in a web view; back goes back through its history first. Links go through
     * the web-link client under [policy]'s sign-in base URL and allowed domains: allowed ones load in
     * place, others open in a Custom Tab, and the sign-in redirect goes to [navigator]. A [WebPageNavigator]
     * also gets the page's state and has the URLs it is asked for loaded here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun authWebView(
        state: BrowserState,
        policy: WebViewNavigationPolicy,
        analytics: AnalyticsViewModel,
        navigator: LoginNavigatorHost,
        modifier: Modifier,
        onPageShown: Any?,
        composer: Composer,
        changed: Int,
    ) {
        val content: @Composable () -> Unit = { AuthWebView(state, policy, navigator, modifier) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

@Composable
private fun AuthWebView(state: BrowserState, policy: WebViewNavigationPolicy, navigator: LoginNavigatorHost, modifier: Modifier) {
    val pageNavigator = navigator as? WebPageNavigator
    var webView by remember { mutableStateOf<WebView?>(null) }
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                setOnKeyListener(WebViewBackKeyListener(this, 1))
                webViewClient = object : SkyWebLinkChromeClientCompat(
                    WebViewUrlHandler(policy.baseUrl.orEmpty(), policy.allowedWebviewLinkDomains),
                    { uri, _ -> navigator.loadUrl(uri.toString()) },
                    WebClientState(state.currentUrl),
                ) {
                    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                        pageNavigator?.screenState?.value = ScreenState.Loading
                    }

                    override fun onPageFinished(view: WebView, url: String) {
                        state.currentUrl = url
                        pageNavigator?.screenState?.value = ScreenState.Loaded
                    }

                    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceErrorCompat) {
                        if (request.isForMainFrame) pageNavigator?.screenState?.value = ScreenState.Error(request.url.toString())
                    }
                }
                loadUrl(state.currentUrl)
                webView = this
            }
        },
        modifier = modifier.fillMaxSize(),
    )
    val view = webView
    if (pageNavigator != null && view != null) {
        LaunchedEffect(pageNavigator, view) { pageNavigator.requests.collect { view.loadUrl(it) } }
    }
}
