/*
 * Serializable tile styling: title font, background colour, and optional text colour and opacity.
 */
package com.sky.sport.common.domain.screen

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import sport.common.domain.Color2 as Color

/**
 * The contextual Color field needs a serializer registered in the SerializersModule in use.
 */
@Serializable
data class TileTheme(
    val title: Title,
    @Contextual val backgroundColor: Color,
    val textColor: String? = null,
    val backgroundOpacity: Int? = null
) {
    @Serializable
    data class Title(val fontWeight: String, val fontColour: String, val font: String? = null)
}
