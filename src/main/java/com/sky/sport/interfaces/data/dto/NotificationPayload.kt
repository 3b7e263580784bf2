package com.sky.sport.interfaces.data.dto

import app.deeplink.NotificationPayloadSerializer
import kotlinx.serialization.Serializable

/** The id of a push's content and its type id ("type_id" in JSON). */
@Serializable(with = NotificationPayloadSerializer::class)
data class NotificationPayload(val id: String, val typeId: String)
