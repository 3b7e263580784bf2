package links

import analytics.Analytics
import androidx.compose.ui.platform.UriHandler
import app.auth.AuthSession
import app.navigation6.AnalyticsTracker

/**
 * The page a sign-in or sign-up flow was started from, handed to the login destination: the
 * event's local page name, else its group page name; null when the event names no page. The
 * session is the one the flow signs into; the origin does not depend on it.
 */
fun authOrigin(event: Analytics?, session: AuthSession): String? {
    val local = event?.local?.pageName.orEmpty()
    val origin = local.ifEmpty { event?.group?.pageName.orEmpty() }
    return origin.ifEmpty { null }
}

/**
 * Opens [url]: through [linkHandler] (the screen's browser opener) when one is given, else as a
 * route of the app's nav graph through the navigator's guarded navigation. [title] is the entry's
 * label; the browser shows the page's own title.
 */
fun AnalyticsTracker.openBrowser(url: String, title: String? = null, linkHandler: UriHandler? = null) {
    if (linkHandler != null) {
        linkHandler.openUri(url)
    } else {
        navigateToRoute(url)
    }
}
