/*
 * The three outcomes for a requested URL: a login redirect carrying its Uri, loading inside the
 * WebView, or opening a custom tab.
 */
package com.sky.sport.web.data

import android.net.Uri

sealed interface UrlContentDestination {
    data class LoginRedirectUri(val uri: Uri) : UrlContentDestination
    data object WithinWebView : UrlContentDestination
    data object ToChromeTabs : UrlContentDestination
}
