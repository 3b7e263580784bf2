package app.navigation

import com.sky.sport.group.destinations.domain.PrivacyOptionsDestination

/**
 * Routes the shell looks up by name. [excluded] is the one route on which a survey is never
 * offered: the privacy-options screen, where the user is making a consent choice.
 */
object Destinations {
    val excluded: Lazy<Any> = lazy { PrivacyOptionsDestination::class.qualifiedName.orEmpty() }
}
