package navigation

import kotlinx.serialization.Serializable

/**
 * An action of the navigation config, such as the force-upgrade dialog's buttons; its kinds are
 * told apart by serial name ("actionlink" for [Link]).
 */
@Serializable
sealed class Action
