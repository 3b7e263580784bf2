package web

import analytics.Analytics
import analytics.AnalyticsSub
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.screen.grid.TaskAction
import app.ui.bindings.LoginNavigatorHost
import app.weblink.WebLinkContent

/** The in-app web pages' parts, called in their compiled shape (with the caller's composer). */
internal object WebScreens {
    /** The page analytics of a sign-in or sign-up page opened from the page named [origin]. */
    fun analyticsFor(origin: String): Analytics = Analytics(local = AnalyticsSub(pageName = origin))

    /**
     * A web-view destination: [url] in a web view whose links go through [policy] (the sign-in
     * redirect to [navigator]); back runs [onBack] and [onShown] reports the page when shown.
     */
    @Suppress("UNUSED_PARAMETER")
    fun webViewScreen(
        url: String,
        policy: WebViewNavigationPolicy,
        onBack: () -> Unit,
        navigator: LoginNavigatorHost,
        modifier: Modifier,
        onShown: TaskAction,
        title: Any?,
        onClose: Any?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val content: @Composable () -> Unit = {
            Box(modifier) { WebLinkContent(url, policy, onBack, navigator, PaddingValues()) { onShown.invoke() } }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
