/*
 * Holds one carousel styling variant that is decoded with kotlinx.serialization.
 */
package com.sky.sport.common.domain.screen

import sport.common.domain.Color2 as Color
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * backgroundColor needs a contextual Color2 serializer registered in the SerializersModule; the
 * other fields fall back to their defaults when they are absent.
 */
@Serializable
data class CarouselTheme(
    @Contextual val backgroundColor: Color,
    val title: TitleStyle? = null,
    val iconColor: String = "#FFFFFFFF",
    val cornerRadius: String? = null,
    val opacity: String? = null,
)
