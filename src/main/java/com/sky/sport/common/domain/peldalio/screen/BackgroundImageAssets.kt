/*
 * Serializable holder for a background image's landscape and portrait URLs.
 */
package com.sky.sport.common.domain.peldalio.screen

import kotlinx.serialization.Serializable

@Serializable
data class BackgroundImageAssets(
    val landscapeUrl: String,
    val portraitUrl: String,
)
