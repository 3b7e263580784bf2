/*
 * Describes one notification entry: required text, tag and content description, with optional
 * description, icon and id, and enabled and following flags defaulting to true and false.
 */
package app.navigation4

import icon.NotificationIcon
import kotlinx.serialization.Serializable

@Serializable
data class NotificationItem(
	val text: String,
	val description: String? = null,
	val icon: NotificationIcon? = null,
	val tag: String,
	val id: String? = null,
	val contentDescription: NotificationItemContentDescription,
	val isEnabled: Boolean = true,
	val isFollowing: Boolean = false,
) {
	companion object
}
