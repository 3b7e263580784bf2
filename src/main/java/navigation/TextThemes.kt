package navigation

import kotlinx.serialization.Serializable

/**
 * A light and a dark text theme, as TextThemesSerializer reads them.
 */
@Serializable(with = TextThemesSerializer::class)
data class TextThemes(
    val light: TextTheme,
    val dark: TextTheme,
)
