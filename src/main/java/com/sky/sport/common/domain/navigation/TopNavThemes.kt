package com.sky.sport.common.domain.navigation

import kotlinx.serialization.Serializable

/**
 * Both variants are required, so either theme can be served.
 */
@Serializable
public data class TopNavThemes(public val light: TopNavTheme, public val dark: TopNavTheme) {
    /**
     * Returns dark only when isDarkTheme is true, otherwise light.
     */
    public fun currentTheme(isDarkTheme: Boolean): TopNavTheme = when (isDarkTheme) {
        true -> dark
        else -> light
    }
}
