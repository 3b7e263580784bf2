/*
 * Forwards each login destination to the navigator's navigate call, whatever the kind.
 */
package app.home

import app.navigation6.AnalyticsTracker
import com.sky.sport.group.destinations.domain.LoginDestinations

class NavigationCallback(private val navigator: AnalyticsTracker, private val kind: Int) : (LoginDestinations) -> Unit {
    override fun invoke(destinations: LoginDestinations) {
        when (kind) {
            0 -> navigator.navigate(destinations)
            else -> navigator.navigate(destinations)
        }
    }
}
