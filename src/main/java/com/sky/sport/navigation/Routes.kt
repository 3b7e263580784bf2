package com.sky.sport.navigation

import com.sky.sport.group.destinations.domain.LoginDestination
import com.sky.sport.group.destinations.domain.SignUpDestination
import com.sky.sport.group.destinations.domain.SwitchEnvironmentDestination
import com.sky.sport.group.destinations.domain.WebLinkDestination
import navigation.WelvaZoRoutes

/**
 * Route prefixes of the shell's screens, matched with startsWith: a typed destination's class's
 * qualified name, or the slug that a templated route begins with.
 */
sealed class Routes(val route: String) {
    data object WebLink : Routes(WebLinkDestination::class.qualifiedName.orEmpty())
    data object Screen : Routes("screen")
    data object Login : Routes(LoginDestination::class.qualifiedName.orEmpty())
    data object SignUp : Routes(SignUpDestination::class.qualifiedName.orEmpty())
    data object SwitchEnvironment : Routes(SwitchEnvironmentDestination::class.qualifiedName.orEmpty())
    data object OttLiveStream : Routes("ott_live_stream")
    data object WelvaZo : Routes(WelvaZoRoutes.route)
}
