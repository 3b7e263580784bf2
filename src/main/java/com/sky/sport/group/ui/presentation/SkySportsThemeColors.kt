/*
 * Maps the app's dark and light colour sets onto Material 3 colour schemes. Each function builds a
 * fresh ColorScheme, and roles not passed keep the library's defaults for that mode.
 */
package com.sky.sport.group.ui.presentation

import android.annotation.SuppressLint
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

class SkySportsThemeColors {

    /**
     * Primary and secondary share one colour but get different on-colours, which the
     * ConflictingOnColor lint check reports, so the annotation silences it.
     */
    @SuppressLint("ConflictingOnColor")
    fun materialDarkColorPalette(): ColorScheme = darkColorScheme(
        primary = SkyColorDark.utilityPrimary,
        onPrimary = Color.Black,
        secondary = SkyColorDark.utilityPrimary,
        onSecondary = Color.White,
        secondaryContainer = SkyColorDark.bottomBarBackground,
        background = SkyColorDark.coreBackground,
        onBackground = Color.White,
        surface = SkyColorDark.coreSurfacePrimary,
        onSurface = Color.Black,
        error = SkyColorDark.error,
        onError = Color.Black,
    )

    /**
     * Mirrors the dark scheme using the light colour set, except that background comes from
     * brandTertiary rather than coreBackground.
     */
    @SuppressLint("ConflictingOnColor")
    fun materialLightColorPalette(): ColorScheme = lightColorScheme(
        primary = SkyColorLight.utilityPrimary,
        onPrimary = Color.White,
        secondary = SkyColorLight.utilityPrimary,
        onSecondary = Color.Black,
        secondaryContainer = SkyColorLight.bottomBarBackground,
        background = SkyColorLight.brandTertiary,
        onBackground = Color.Black,
        surface = SkyColorLight.coreSurfacePrimary,
        onSurface = Color.Black,
        error = SkyColorLight.error,
        onError = Color.Black,
    )
}
