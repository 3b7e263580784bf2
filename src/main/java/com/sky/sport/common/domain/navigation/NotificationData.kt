/*
 * Serializable notification payload: a category type, optional text defaulting to null when
 * absent, and a list of items.
 */
package com.sky.sport.common.domain.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotificationData(
    val type: NotificationDataType,
    val text: String? = null,
    val data: List<NotificationItem>,
) {
    enum class NotificationDataType {
        @SerialName("notifications:general")
        NotificationsGeneral,

        @SerialName("notifications:sports")
        NotificationsSports,
    }
}
