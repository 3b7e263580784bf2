/*
 * WebView client that keeps a WebClientState's url in step with visited history and routes each
 * navigation through WebViewUrlHandler, passing fromLogin so that, when set, every non-redirect
 * link stays in the WebView.
 */
package com.sky.sport.web.presentation

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat
import com.sky.sport.web.data.UrlContentDestination
import com.sky.sport.web.data.WebViewUrlHandler
import com.sky.sports.logging.data.Log

open class SkyWebLinkChromeClientCompat(
    private val webViewUrlHandler: WebViewUrlHandler,
    private val respondToLoginRedirect: (uri: Uri, reload: () -> Unit) -> Unit,
    private val state: WebClientState,
    private val fromLogin: Boolean = false,
) : WebViewClientCompat() {
    override fun doUpdateVisitedHistory(
        view: WebView?,
        url: String?,
        isReload: Boolean,
    ) {
        super.doUpdateVisitedHistory(view, url, isReload)
        Log.d("SkyWebChromeClientCompat doUpdateVisitedHistory url: $url")
        url?.let {
            // Entries starting with data:text/html are ignored so inline HTML never replaces the
            // tracked page address; the equality check avoids writing an unchanged value to
            // observable state.
            if (!it.startsWith("data:text/html")) {
                if (state.url != url) {
                    state.url = url
                }
            }
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest,
    ): Boolean {
        var shouldNotLoadUrl = true
        // Captured before routing, so the callback goes back to originalUrl, or to url when
        // originalUrl is null, even if state changes before it runs.
        val originalUrl = state.originalUrl ?: state.url
        when (val urlContentDestination = webViewUrlHandler.urlContentDestination(request, fromLogin)) {
            is UrlContentDestination.LoginRedirectUri -> {
                respondToLoginRedirect.invoke(urlContentDestination.uri) {
                    // ensure the WebView goes back to the original url
                    view.loadUrl(originalUrl)
                }
            }

            UrlContentDestination.ToChromeTabs -> {
                SkyCustomTabs.launch(view.context, request.url)
            }

            UrlContentDestination.WithinWebView -> {
                shouldNotLoadUrl = false
            }
        }

        return shouldNotLoadUrl
    }
}
