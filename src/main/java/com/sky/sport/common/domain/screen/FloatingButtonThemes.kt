/*
 * Pairs the light and dark floating button themes, and decoding needs both.
 */
package com.sky.sport.common.domain.screen

import kotlinx.serialization.Serializable

@Serializable
data class FloatingButtonThemes(
    val light: FloatingButtonTheme,
    val dark: FloatingButtonTheme,
)
