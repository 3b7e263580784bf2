/*
 * Holds light and dark tile themes; currentTheme returns dark when the flag is true, otherwise
 * light.
 */
package com.sky.sport.common.domain.screen

import kotlinx.serialization.Serializable

@Serializable
data class TileThemes(
    val light: TileTheme,
    val dark: TileTheme
) {

    fun currentTheme(isDarkTheme: Boolean): TileTheme {
        return if (isDarkTheme) dark else light
    }
}
