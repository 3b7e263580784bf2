/*
 * Bundles the navigation policy and login redirect that a web view uses.
 */
package app.navigation7

import app.ui.bindings.LoginNavigatorHost
import web.WebViewNavigationPolicy

internal data class WebViewParams(
    val urlHandler: WebViewNavigationPolicy,
    val loginRedirect: LoginNavigatorHost,
)
