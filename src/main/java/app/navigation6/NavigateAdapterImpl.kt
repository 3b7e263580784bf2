package app.navigation6

import com.sky.sport.group.destinations.domain.WebDestination
import com.sky.sport.interfaces.navigation.NavigateAdapter

/** Opens a URL from outside the UI (the push SDK's web-link action) in the shell's web destination. */
class NavigateAdapterImpl(private val navigator: AnalyticsTracker) : NavigateAdapter {
    override fun navigateToUrl(url: String) = navigator.navigate(WebDestination(url))
}
