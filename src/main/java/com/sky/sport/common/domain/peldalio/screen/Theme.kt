package com.sky.sport.common.domain.peldalio.screen

import sport.common.domain.GradientBackgroundColor

import kotlinx.serialization.Serializable

/**
 * Both light and dark must be gradients; a solid background colour will not fit either field.
 */
@Serializable
data class Theme(
    val light: GradientBackgroundColor,
    val dark: GradientBackgroundColor,
)
