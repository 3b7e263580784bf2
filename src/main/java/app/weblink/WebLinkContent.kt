package app.weblink

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.webkit.WebResourceErrorCompat
import app.home.WebViewBackKeyListener
import app.ui.ErrorContent
import app.ui.bindings.LoginNavigatorHost
import com.sky.sport.common.domain.Resource
import com.sky.sport.group.cmp.data.CmpManagerImpl
import com.sky.sport.interfaces.cmp.CmpManager
import com.welravel.sourcepoint.extensions.Extensions.toSharedConsentUrl
import org.koin.compose.koinInject
import com.sky.sport.error.ErrorType
import com.sky.sport.web.data.WebViewUrlHandler
import com.sky.sport.web.domain.WebLinkRequest
import com.sky.sport.web.presentation.SkyWebLinkChromeClientCompat
import com.sky.sport.web.presentation.WebClientState
import com.sky.sport.web.presentation.WebLinkComponentViewModel
import web.WebViewNavigationPolicy

/**
 * A web-link tab: shows [url] in a web view inside [contentPadding]. Links the page follows go
 * through the web-link client (SkyWebLinkChromeClientCompat) under [urlHandler]'s sign-in base URL
 * and allowed domains: allowed ones load in place, others open in a Custom Tab, and those to the
 * sign-in base URL go to [loginRedirect]. Back goes back through the page history first
 * (WebViewBackKeyListener). The page's load state (WebLinkComponentViewModel: loading, loaded or
 * failed) shows a failed page as the error with a retry, which shows the page again. [onShown] runs
 * when the page is first shown (and again for a new url); back with no history left leaves through
 * [onBack].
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
    val viewModel = viewModel(key = url) { WebLinkComponentViewModel(WebLinkRequest(url)) }
    val state = viewModel.webLinkComponentState.collectAsState().value
    val cmpManager = koinInject<CmpManager>()
    Box(Modifier.padding(contentPadding).fillMaxSize()) {
        if (state is Resource.Error) {
            ErrorContent(state.error, Modifier) { viewModel.retryWebLinkComponentContent(url) }
        } else {
            key(url) { AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        setOnKeyListener(WebViewBackKeyListener(this, 0))
                        webViewClient = object : SkyWebLinkChromeClientCompat(
                            WebViewUrlHandler(urlHandler.baseUrl.orEmpty(), urlHandler.allowedWebviewLinkDomains),
                            { uri, _ -> loginRedirect.loadUrl(uri.toString()) },
                            WebClientState(url),
                        ) {
                            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) =
                                viewModel.updateWebLinkComponentState(Resource.Loading)

                            override fun onPageFinished(view: WebView, url: String) {
                                if (viewModel.webLinkComponentState.value == Resource.Loading) {
                                    viewModel.updateWebLinkComponentState(Resource.Success(url))
                                }
                            }

                            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceErrorCompat) {
                                if (request.isForMainFrame) viewModel.updateWebLinkComponentState(Resource.Error(ErrorType.GenericError))
                            }
                        }
                        // The page shares the app's consent: stored consent preloaded, and asked to pass it on.
                        (cmpManager as? CmpManagerImpl)?.injectConsentIntoWebView(this)
                        loadUrl(url.toSharedConsentUrl())
                    }
                },
                modifier = Modifier.fillMaxSize().testTag("WebLinkContent"),
            ) }
        }
    }
}
