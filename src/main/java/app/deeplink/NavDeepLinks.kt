package app.deeplink

import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink

/**
 * The deep links that open an event-centre tab: exampleapp://[deeplinkIdentifier], the form the
 * event centre's tab deep links take, with the tab's url as an optional query argument (a tab
 * whose url has no default can only be opened with it). A tab without an identifier has none.
 */
fun navDeepLinks(deeplinkIdentifier: String?): List<NavDeepLink> =
    if (deeplinkIdentifier == null) {
        emptyList()
    } else {
        listOf(navDeepLink { uriPattern = "exampleapp://$deeplinkIdentifier?url={url}" })
    }
