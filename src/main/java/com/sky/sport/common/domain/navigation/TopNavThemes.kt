package com.sky.sport.common.domain.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import com.sky.sport.common.utils.defaultAppThemes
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

/** The top nav themes the shell provides to its screens: the app's default ones where a screen has none. */
public val LocalTopNavThemes = staticCompositionLocalOf<TopNavThemes> { defaultAppThemes() }
