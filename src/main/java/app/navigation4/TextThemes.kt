/*
 * Pairs a light and a dark text style, and invoking it with isDark picks one of the two.
 */
package app.navigation4

import kotlinx.serialization.Serializable

@Serializable
data class TextThemes(
    val light: TextStyle,
    val dark: TextStyle,
) {
    operator fun invoke(isDark: Boolean) = when {
        isDark -> dark
        else -> light
    }
}
