/*
 * Notification payload whose item list serializes as "items", with the class named "body".
 */
package com.sky.sport.common.domain.navigation

import app.navigation4.NotificationData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("body")
data class NotificationBody(
    @SerialName("items")
    val items: List<NotificationData>
)
