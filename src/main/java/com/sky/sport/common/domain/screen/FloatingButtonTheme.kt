/*
 * Styles one floating button with a background colour, a title style and an optional corner
 * radius.
 */
package com.sky.sport.common.domain.screen

import sport.common.domain.Color2
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Color2 gets its serializer from the format's serializers module, and a missing cornerRadius
 * decodes as null.
 */
@Serializable
data class FloatingButtonTheme(
    @Contextual
    val backgroundColor: Color2,
    val title: TitleStyle,
    val cornerRadius: String? = null,
)
