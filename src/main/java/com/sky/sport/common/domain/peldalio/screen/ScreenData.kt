/*
 * Serializable title and subtitle pair; neither has a default, so decoding fails when either key
 * is absent.
 */
package com.sky.sport.common.domain.peldalio.screen

import kotlinx.serialization.Serializable

@Serializable
data class ScreenData(
    val title: String,
    val subtitle: String
)
