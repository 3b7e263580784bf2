package com.sky.sport.navigation

import app.routes.VideoDestination
import com.sky.sport.group.destinations.domain.DynamicEventDestination
import com.sky.sport.group.destinations.domain.PrivacyOptionsDestination
import com.sky.sport.group.destinations.domain.WebDestination
import com.sky.sport.group.destinations.domain.WebLinkDestination

/**
 * Routes of the shell's typed destinations, matched whole: a typed destination's route is its
 * class's qualified name, as the nav graph registers it.
 */
sealed class Destinations(val route: String) {
    data object Web : Destinations(WebDestination::class.qualifiedName.orEmpty())
    data object WebLink : Destinations(WebLinkDestination::class.qualifiedName.orEmpty())
    data object DynamicEventScreen : Destinations(DynamicEventDestination::class.qualifiedName.orEmpty())
    data object PrivacyOptions : Destinations(PrivacyOptionsDestination::class.qualifiedName.orEmpty())
    data object Video : Destinations(VideoDestination::class.qualifiedName.orEmpty())
}
