package com.sky.sport.common.domain.peldalio.screen

import com.sky.sport.common.domain.BackgroundColor

import kotlinx.serialization.Serializable

/**
 * Both light and dark must be gradients; a solid BackgroundColor will not fit either field.
 */
@Serializable
data class Theme(
    val light: BackgroundColor.GradientBackgroundColor,
    val dark: BackgroundColor.GradientBackgroundColor,
)
