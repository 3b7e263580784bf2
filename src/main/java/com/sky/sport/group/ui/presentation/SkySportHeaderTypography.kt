/*
 * Holds four header text styles in Compose snapshot state, one for each mix of collapsed or
 * expanded and portrait or landscape. Callers ask styleWithFont for a style. It picks one of the
 * four by the two flags and swaps in a font family resolved through getFontResId, so the stored
 * styles never carry the chosen font themselves.
 */
package com.sky.sport.group.ui.presentation

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

@Stable
class SkySportHeaderTypography(
    collapsedStyle: TextStyle,
    expandedStyle: TextStyle,
    collapsedStyleLandscape: TextStyle,
    expandedStyleLandscape: TextStyle,
) {
    private val collapsedStyle: TextStyle by mutableStateOf(collapsedStyle)

    private val expandedStyle: TextStyle by mutableStateOf(expandedStyle)

    private val collapsedStyleLandscape: TextStyle by mutableStateOf(collapsedStyleLandscape)

    private val expandedStyleLandscape: TextStyle by mutableStateOf(expandedStyleLandscape)

    fun copy() = SkySportHeaderTypography(
        collapsedStyle = collapsedStyle,
        expandedStyle = expandedStyle,
        collapsedStyleLandscape = collapsedStyleLandscape,
        expandedStyleLandscape = expandedStyleLandscape,
    )

    /**
     * For example, isExpanded true and isLandscape false returns expandedStyle. A null or unknown
     * font name falls back to the same resource as "SSportsC", always at normal weight.
     */
    fun styleWithFont(font: String? = null, isExpanded: Boolean = false, isLandscape: Boolean = false): TextStyle {
        val fontFamily = FontFamily(Font(getFontResId(font), FontWeight.Normal))
        return if (isExpanded) {
            if (isLandscape) expandedStyleLandscape.copy(fontFamily = fontFamily) else expandedStyle.copy(fontFamily = fontFamily)
        } else {
            if (isLandscape) collapsedStyleLandscape.copy(fontFamily = fontFamily)
            else collapsedStyle.copy(fontFamily = fontFamily)
        }
    }
}
