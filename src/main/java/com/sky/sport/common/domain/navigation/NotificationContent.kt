/*
 * Serializable pair of a notification header and body, with serial name "content".
 */
package com.sky.sport.common.domain.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "content")
data class NotificationContent(
    val header: NotificationHeader,
    val body: NotificationBody,
)
