/*
 * Pairs the light and dark carousel themes, and both are required when decoding.
 */
package com.sky.sport.common.domain.screen

import kotlinx.serialization.Serializable

@Serializable
data class CarouselThemes(
    val light: CarouselTheme,
    val dark: CarouselTheme,
)
