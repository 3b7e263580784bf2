/*
 * Pairs light and dark header themes for serialization and returns one based on the dark-mode
 * flag.
 */
package com.sky.sport.common.domain.navigation

import kotlinx.serialization.Serializable

@Serializable
data class NavigationHeaderThemes(
    val light: NavigationHeaderTheme,

    val dark: NavigationHeaderTheme
) {
    fun currentTheme(isDarkTheme: Boolean) = if (isDarkTheme) dark else light
}
