/*
 * Serializable data for a floating button: its title, its URL and its pair of themes.
 */
package com.sky.sport.common.domain.screen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoded under the serial name "button" when serialized polymorphically.
 */
@Serializable
@SerialName("button")
data class FloatingButton(
    val title: String,
    val url: String,
    val theme: FloatingButtonThemes,
)
