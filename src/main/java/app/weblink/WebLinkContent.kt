package app.weblink

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.bindings.LoginNavigatorHost
import web.Allowed
import web.Blocked
import web.LoginRedirectUri
import web.WebViewNavigationPolicy

/**
 * A web-link tab: shows [url] in a web view inside [contentPadding]. Links the page follows go
 * through [urlHandler]: allowed ones load in place, blocked ones are not opened, and those to the
 * sign-in base URL go to [loginRedirect]. [onShown] runs when the page is first shown (and again for
 * a new url); back leaves through [onBack].
 */
@Composable
internal fun WebLinkContent(
    url: String,
    urlHandler: WebViewNavigationPolicy,
    onBack: () -> Unit,
    loginRedirect: LoginNavigatorHost,
    contentPadding: PaddingValues,
    onShown: () -> Unit,
) {
    LaunchedEffect(url) {
        onShown()
    }
    BackHandler { onBack() }
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                        when (val decision = urlHandler.decide(request, false)) {
                            is LoginRedirectUri -> {
                                loginRedirect.loadUrl(decision.uri.toString())
                                true
                            }
                            Allowed -> false
                            Blocked -> true
                        }
                }
                loadUrl(url)
            }
        },
        modifier = Modifier.padding(contentPadding).fillMaxSize().testTag("WebLinkContent"),
    )
}
