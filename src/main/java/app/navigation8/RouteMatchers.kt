/*
 * Classifies the AnalyticsTracker's current route string by exact name, prefix or substring. A
 * null route makes every predicate false except isHomeRoute, which treats it as home.
 */
package app.navigation8

import app.navigation6.AnalyticsTracker
import com.sky.sport.group.destinations.domain.WebDestination
import com.sky.sport.group.destinations.domain.WebLinkDestination
import app.routes.VideoDestination

// A missing route counts as a home route.
fun AnalyticsTracker.isHomeRoute(): Boolean {
    return when (currentRoute) {
        // Only exact matches count, so "Home-News-Other" is not a home route.
        null, "Home", "Home-News", "Home-News-News", "Home-News-Transfer Centre" -> true
        else -> false
    }
}

fun AnalyticsTracker.isWebRoute(): Boolean {
    return when {
        // A substring match on the destination class's qualified name catches routes that carry
        // that name with extra text around it.
        currentRoute?.contains(WebDestination::class.qualifiedName.orEmpty()) == true -> true
        currentRoute?.contains(WebLinkDestination::class.qualifiedName.orEmpty()) == true -> true
        currentRoute?.startsWith("web_link") == true -> true
        else -> false
    }
}

fun AnalyticsTracker.isVideoDestinationRoute(): Boolean {
    // This is a prefix match, so arguments appended after the class name still count as a video
    // route.
    return currentRoute?.startsWith(VideoDestination::class.qualifiedName.orEmpty()) == true
}

fun AnalyticsTracker.isPeldaLioRoute(): Boolean {
    return currentRoute?.startsWith("peldaLio") == true
}

fun AnalyticsTracker.isOttLiveStreamRoute(): Boolean {
    return currentRoute?.startsWith("ott_live_stream") == true
}
