/*
 * Wraps a list of NotificationText items, serialized under the name "header".
 */
package app.navigation4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("header")
data class NotificationHeader(
    val items: List<NotificationText>
)
