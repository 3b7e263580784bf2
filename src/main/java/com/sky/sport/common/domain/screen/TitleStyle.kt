package com.sky.sport.common.domain.screen

import kotlinx.serialization.Serializable

/** How a themed title is drawn: font weight, colour and optionally the font. */
@Serializable
data class TitleStyle(
    val fontWeight: String? = null,
    val fontColour: String? = null,
    val font: String? = null,
)
