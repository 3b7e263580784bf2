/*
 * Classifies a WebView request in order. A request with the same scheme and host as baseUrl
 * becomes a login redirect. Otherwise allowAnyDomain or an allowed domain permits it, and
 * everything else is blocked.
 */
package web

import android.net.Uri
import android.webkit.WebResourceRequest

internal class WebViewNavigationPolicy(
    val baseUrl: String?,
    val allowedWebviewLinkDomains: List<String>
) {

    fun decide(request: WebResourceRequest, allowAnyDomain: Boolean): WebViewDecision {
        val uri = request.url
        val host = uri.host
        val baseUri = baseUrl?.let { Uri.parse(it) }

        // The base check runs first, so a base-host request is a redirect even when allowAnyDomain
        // is true.
        return if (baseUri != null && uri.scheme == baseUri.scheme && uri.host == baseUri.host) {
            LoginRedirectUri(uri)
        } else if (allowAnyDomain || host.matches(allowedWebviewLinkDomains)) {
            Allowed
        } else {
            Blocked
        }
    }

    /**
     * Matches the exact host or any subdomain. With domain example.com, a.example.com matches but
     * badexample.com does not, and a null host never matches.
     */
    private fun String?.matches(domains: List<String>): Boolean {
        return domains.any { url ->
            this == url || this?.endsWith(".$url") == true
        }
    }
}
