package app.navigation4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kind of a line of the notification menu's header.
 */
@Serializable
@SerialName("com.sky.sport.common.domain.navigation.NotificationText.NotificationTitleType")
enum class NotificationTitleType {
    @SerialName("notifications:title")
    TITLE,

    @SerialName("notifications:subtitle")
    SUBTITLE,
}
