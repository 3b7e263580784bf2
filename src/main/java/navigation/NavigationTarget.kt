package navigation

import kotlinx.serialization.Serializable

/**
 * Where a call-to-action leads (the `action` of the add-preferences and system actions): the
 * address of the screen to open.
 */
@Serializable
data class NavigationTarget(val url: String)
