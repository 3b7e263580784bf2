package icon

import kotlinx.serialization.Serializable

/**
 * The icon of a notification menu item: its image address for light and for dark mode.
 */
@Serializable
data class NotificationIcon(val light: String = "", val dark: String = "")
