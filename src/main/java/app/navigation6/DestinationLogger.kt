package app.navigation6

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

class DestinationLogger(private val host: NavigationHost) :
    NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        val logTag = "Navigated to ${destination.route}"
        host.logger.log(logTag)
        val entryUrl = destination.route
        // Destinations without a route leave the back button unchanged, but listeners are still
        // notified.
        if (entryUrl != null) {
            val resolver = host.routeProvider
            val routes = resolver.routeSource.items
            val match = resolver.routeMatcher.findItem(entryUrl, routes)
            // The button is hidden only when a matched bottom item's slug starts the route. With no
            // match it is shown.
            host.backButtonState.setVisible(
                !(match?.let { entryUrl.startsWith(it.navigationSlug.slug) } ?: false)
            )
        }
        // Listeners run after logging and the back button update.
        host.listeners.forEach { it.invoke(destination) }
    }


}
