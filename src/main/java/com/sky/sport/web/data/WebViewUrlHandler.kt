/*
 * Sorts a WebView request into a UrlContentDestination by comparing its scheme and host with a
 * configured redirect URI and a list of allowed domains.
 */
package com.sky.sport.web.data

import android.net.Uri
import android.webkit.WebResourceRequest
import com.sky.sport.web.data.UrlContentDestination.LoginRedirectUri
import com.sky.sport.web.data.UrlContentDestination.ToChromeTabs
import com.sky.sport.web.data.UrlContentDestination.WithinWebView

class WebViewUrlHandler(
    private val bffRedirectUri: String,
    private val allowedWebviewLinkDomains: List<String>,
) {
    /**
     * A null host gives false; with "example.com", host "a.example.com" matches but
     * "badexample.com" does not, because of the leading dot.
     */
    private fun isSubDomainOf(subDomain: String, domain: String?): Boolean {
        // Check if domain is exactly the subDomain or is a subdomain of the subDomain
        return subDomain == domain || domain?.endsWith(".$subDomain") == true
    }

    fun urlContentDestination(
        request: WebResourceRequest,
        fromLogin: Boolean = false,
    ): UrlContentDestination {
        val requestUrl = request.url
        val host = requestUrl.host

        val bffRootUri = Uri.parse(bffRedirectUri)
        val bffRedirectScheme = bffRootUri.scheme
        val bffRedirectHost = bffRootUri.host

        // Order matters: a matching redirect wins even when fromLogin is set, and fromLogin skips
        // the allow-list, so every other URL stays in the WebView.
        return when {
            requestUrl.scheme == bffRedirectScheme &&
                requestUrl.host == bffRedirectHost -> LoginRedirectUri(requestUrl)

            fromLogin -> WithinWebView

            allowedWebviewLinkDomains.any { allowedDomain -> isSubDomainOf(allowedDomain, host) } -> WithinWebView
            else -> ToChromeTabs
        }
    }
}
