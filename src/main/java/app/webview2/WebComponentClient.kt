package app.webview2

import analytics.Analytics
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.links.LinkHandler
import app.viewmodel.ArticleAnalyticsViewModel
import com.sky.sport.web.domain.NavigationStackModel
import web.Allowed
import web.WebViewNavigationPolicy

/**
 * The web component's client: pages the [policy] allows load in the view, any other link (another
 * domain, a login redirect) goes to [linkHandler]. Each finished page that is not already on top is
 * pushed on the web state's navigation stack, then [onPageLoaded] runs. [index] is the stack size
 * when the component was composed.
 */
internal class WebComponentClient(
    private val policy: WebViewNavigationPolicy,
    private val linkHandler: LinkHandler,
    private val webState: ArticleAnalyticsViewModel,
    val index: Int,
    private val onPageLoaded: () -> Unit
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (policy.decide(request, false) == Allowed) {
            return false
        }
        linkHandler.openLink(request.url.toString())
        return true
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        val stack = webState.navigationStack
        if (stack.isEmpty() || stack.lastElement().url != url) {
            stack.push(NavigationStackModel(url, Analytics.EMPTY))
        }
        onPageLoaded()
    }
}
