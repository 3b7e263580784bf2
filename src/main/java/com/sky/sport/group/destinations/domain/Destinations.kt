package com.sky.sport.group.destinations.domain

import kotlinx.serialization.Serializable

// Typed nav destinations. Callers match routes by these classes' names (qualifiedName as a route
// prefix, simpleName inside a route) and decode an entry's arguments with their serializers.

/** Login and sign-up screens, handed to one auth navigation callback. */
sealed interface LoginDestinations

/** The login web flow; analytics names the page it was opened from. */
@Serializable
data class LoginDestination(val analytics: String? = null) : LoginDestinations

/** The sign-up web flow; analytics names the page it was opened from. */
@Serializable
data class SignUpDestination(val analytics: String? = null) : LoginDestinations

/** A page shown in the in-app web view. */
@Serializable
data class WebDestination(val url: String)

/** A link opened as a web link (outside the app's web view screen). */
@Serializable
data class WebLinkDestination(val url: String)

/** The event centre for one event. */
@Serializable
data class DynamicEventDestination(val url: String)

/** The data-preference (privacy options) screen. */
@Serializable
data object PrivacyOptionsDestination

/** The environment switcher. */
@Serializable
data object SwitchEnvironmentDestination
