package com.sky.sport.common.domain.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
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

    public companion object {
        /** The top nav themes of the screen being drawn. */
        @Composable
        public fun get(): TopNavThemes = LocalTopNavThemes.current
    }
}

/** The top nav themes the shell provides to its screens; reading them where none are provided throws. */
public val LocalTopNavThemes = staticCompositionLocalOf<TopNavThemes> { error("No TopNavThemes provided") }
