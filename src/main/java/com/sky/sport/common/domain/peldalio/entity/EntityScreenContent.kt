package com.sky.sport.common.domain.peldalio.entity

import com.sky.sport.common.domain.navigation.NavigationHeader
import com.sky.sport.common.domain.navigation.NavigationItem
import kotlinx.serialization.Serializable

/**
 * Both fields lack defaults, so decoding fails when either is missing.
 */
@Serializable
data class EntityScreenContent(
    val header: NavigationHeader,
    val content: NavigationItem
)
