/*
 * Serializable pairing of a color and a font name for navigation header text.
 */
package com.sky.sport.common.domain.navigation

import com.sky.sport.common.domain.BackgroundColor
import kotlinx.serialization.Serializable

@Serializable
data class NavigationHeaderTextTheme(
    val color: BackgroundColor,
    val font: String,
)
