/*
 * Carries the matched Uri when WebViewNavigationPolicy decides on a login redirect.
 */
package web

import android.net.Uri

internal data class LoginRedirectUri(val uri: Uri) : WebViewDecision
