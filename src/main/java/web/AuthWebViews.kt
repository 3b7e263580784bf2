package web

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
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
import app.screen.ScreenState
import app.tracking.events.AnalyticsViewModel
import app.ui.bindings.LoginNavigatorHost
import browser.BrowserState

/** The sign-in and sign-up pages' web view, called in its compiled shape (with the caller's composer). */
internal object AuthWebViews {
    /**
     * Shows [state]'s page in a web view. Links go through [policy]: allowed ones load in place,
     * blocked ones are not opened, and the sign-in redirect goes to [navigator]. A [WebPageNavigator]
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
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                        when (val decision = policy.decide(request, false)) {
                            is LoginRedirectUri -> {
                                navigator.loadUrl(decision.uri.toString())
                                true
                            }
                            Allowed -> false
                            Blocked -> true
                        }

                    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                        pageNavigator?.screenState?.value = ScreenState.Loading
                    }

                    override fun onPageFinished(view: WebView, url: String) {
                        state.currentUrl = url
                        pageNavigator?.screenState?.value = ScreenState.Loaded
                    }

                    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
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
