/*
 * Serializable notification header holding a list of text items, with serial name "header".
 */
package com.sky.sport.common.domain.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "header")
data class NotificationHeader(
    val items: List<NotificationText>,
)
