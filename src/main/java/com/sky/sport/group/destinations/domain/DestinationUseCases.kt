/*
 * Each use case is a stateless object whose invoke wraps its argument unchanged in the matching
 * destination, so a caller writes WebDestinationUseCase(url); PrivacyOptionsDestinationUseCase
 * hands back the single data object.
 */
package com.sky.sport.group.destinations.domain

// Each use case builds the destination its callers hand to the navigator.

object WebDestinationUseCase {
    operator fun invoke(url: String): WebDestination = WebDestination(url)
}

object WebLinkDestinationUseCase {
    operator fun invoke(url: String): WebLinkDestination = WebLinkDestination(url)
}

object DynamicEventDestinationUseCase {
    operator fun invoke(destinationId: String): DynamicEventDestination = DynamicEventDestination(destinationId)
}

object LoginDestinationUseCase {
    /**
     * A null analytics gives LoginDestination(null), equal to the class's default.
     */
    operator fun invoke(analytics: String?): LoginDestination = LoginDestination(analytics)
}

object SignUpDestinationUseCase {
    operator fun invoke(analytics: String?): SignUpDestination = SignUpDestination(analytics)
}

object PrivacyOptionsDestinationUseCase {
    operator fun invoke(): PrivacyOptionsDestination = PrivacyOptionsDestination
}
