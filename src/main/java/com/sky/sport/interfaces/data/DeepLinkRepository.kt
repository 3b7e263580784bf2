/*
 * Loads deep-link data as flows of Resource values carrying either an ErrorType or a DeepLinkDto.
 */
package com.sky.sport.interfaces.data

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.interfaces.data.dto.DeepLinkDto
import com.sky.sport.interfaces.data.dto.NotificationPayloadDto

import kotlinx.coroutines.flow.Flow

interface DeepLinkRepository {
    fun loadDeepLink(
        url: String,
        actionData: Map<String, String>
    ): Flow<Resource<ErrorType, DeepLinkDto>>

    /**
     * Like loadDeepLink, but takes a notification payload instead of a string map.
     */
    fun loadNotification(
        url: String,
        actionData: NotificationPayloadDto
    ): Flow<Resource<ErrorType, DeepLinkDto>>
}
