package navigation

import kotlinx.serialization.Serializable

/**
 * A node of the app's navigation config (the bottom nav, the force-upgrade dialog). Each kind
 * is told apart by the serial name of its serializer ("bottomNav", "forceUpgrade") in the type
 * field.
 */
@Serializable
sealed class NavNode
