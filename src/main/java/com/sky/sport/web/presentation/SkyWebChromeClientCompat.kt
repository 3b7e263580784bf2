/*
 * WebView client that routes each navigation through WebViewUrlHandler: login redirects go to a
 * callback given a reload action, other external links open in a custom tab, and allowed links
 * load in place.
 */
package com.sky.sport.web.presentation

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat
import com.sky.sport.web.data.UrlContentDestination
import com.sky.sport.web.data.WebViewUrlHandler

open class SkyWebChromeClientCompat(
    private val webViewUrlHandler: WebViewUrlHandler,
    private val respondToLoginRedirect: (uri: Uri, reload: () -> Unit) -> Unit,
    private val blockUIComponentsVisibility: (block: Boolean) -> Unit,
) : WebViewClientCompat() {
    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest,
    ): Boolean {
        // Returning true cancels the WebView's own load; the value stays true unless the
        // destination is WithinWebView.
        var shouldNotLoadUrl = true

        when (val urlContentDestination = webViewUrlHandler.urlContentDestination(request)) {
            is UrlContentDestination.LoginRedirectUri -> {
                respondToLoginRedirect.invoke(urlContentDestination.uri) {
                    view.reload()
                }
            }

            UrlContentDestination.ToChromeTabs -> {
                SkyCustomTabs.launch(view.context, request.url)
            }

            UrlContentDestination.WithinWebView -> {
                shouldNotLoadUrl = false
                // The flag was just cleared, so this call always passes false.
                blockUIComponentsVisibility.invoke(shouldNotLoadUrl)
            }
        }

        return shouldNotLoadUrl
    }
}
