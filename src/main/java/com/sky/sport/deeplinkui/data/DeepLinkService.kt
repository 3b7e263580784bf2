package com.sky.sport.deeplinkui.data

import com.sky.sport.interfaces.data.dto.NotificationPayloadDto
import result.DeepLinkResult

/** Fetches the content a deep link or a push notification points at. */
interface DeepLinkService {
    suspend fun deepLinkContent(url: String, userHeaders: Map<String, String>): DeepLinkResult

    suspend fun notificationContent(url: String, payloadDto: NotificationPayloadDto): DeepLinkResult
}
