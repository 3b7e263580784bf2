package com.sky.sport.common.domain.screen

import kotlinx.serialization.Serializable
import sport.common.domain.GradientBackgroundColor

/** The look of a tag: its text colour (hex), its gradient background, an optional border colour and its font weight. */
@Serializable
data class TagStyle(
    val textColor: String,
    val background: GradientBackgroundColor,
    val borderColor: String? = null,
    val fontWeight: String,
)
