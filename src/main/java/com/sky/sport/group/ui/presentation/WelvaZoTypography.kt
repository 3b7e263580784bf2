/*
 * Holds two headline text styles in Compose snapshot state and picks one of them by font name.
 * update copies another instance's styles into this one, so composables that read them recompose.
 * copy makes a new, independent instance with the same styles.
 */
package com.sky.sport.group.ui.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle

class WelvaZoTypography(
    headlinePremierLeague: TextStyle,
    headlineFootball : TextStyle,
) {
    /**
     * Backed by mutableStateOf, so a composable that reads a style through headlineStyleForFont
     * recomposes when update changes it.
     */
    private var headlinePremierLeague by mutableStateOf(headlinePremierLeague)
    private var headlineFootball by mutableStateOf(headlineFootball)

    /**
     * Only the exact string "SSportsPL" selects the Premier League style; any other font name
     * falls back to the football style.
     */
    fun headlineStyleForFont(font : String) = when (font) {
        "SSportsPL" -> headlinePremierLeague
        else -> headlineFootball
    }

    fun copy() = WelvaZoTypography(
        headlinePremierLeague = headlinePremierLeague,
        headlineFootball = headlineFootball,
    )

    /**
     * Assigns each state field in place instead of replacing the instance, so existing holders of
     * this object see the new styles.
     */
    fun update(other: WelvaZoTypography) {
        this.headlinePremierLeague = other.headlinePremierLeague
        this.headlineFootball = other.headlineFootball
    }
}
