package com.sky.sport.interfaces.data.dto

import app.deeplink.NotificationPayloadDtoSerializer
import kotlinx.serialization.Serializable

/** A push's payload, wrapped under the key "notification-payload". */
@Serializable(with = NotificationPayloadDtoSerializer::class)
data class NotificationPayloadDto(val notificationPayload: NotificationPayload)
