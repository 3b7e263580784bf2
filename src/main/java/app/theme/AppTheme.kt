package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.TextStyle

/**
 * The app theme the Koin graph holds (di2.AppModule): a theme kind and ten packed ARGB colours.
 * Screens read it through LocalAppTheme, or through AppTheme.colors/typography inside composition.
 */
data class AppTheme(
    val theme: Theme,
    val colors: Colors,
) {
    enum class Theme { Default, Light, Dark }

    /** Default follows the background: a dark background (luminance under one half) is a dark theme. */
    val isDarkTheme: Boolean
        get() = when (theme) {
            Theme.Light -> false
            Theme.Dark -> true
            Theme.Default -> Color(colors.background).luminance() < 0.5f
        }

    /**
     * The ten base colours, each a packed ARGB value, and the roles screens draw with, each taken
     * from one of them: tiles sit on the surface, highlights use the primary colour.
     */
    data class Colors(
        val primary: Long,
        val secondary: Long,
        val background: Long,
        val surface: Long,
        val error: Long,
        val onPrimary: Long,
        val onSecondary: Long,
        val onBackground: Long,
        val onSurface: Long,
        val onError: Long,
    ) {
        val tileBackground: Color get() = Color(surface)
        val labelBackground: Color get() = Color(onSurface)
        val tagText: Color get() = Color(onSurface)
        val highlight: Color get() = Color(primary)
        val onHighlight: Color get() = Color(onPrimary)
        val onGradient: Color get() = Color(onSecondary)
        val onDark: Color get() = Color(onBackground)
        val defaultGradient: List<Color> get() = listOf(Color(surface), Color(background))
        val highlightGradient: List<Color> get() = listOf(Color(primary), Color(secondary))
        val secondaryGradient: List<Color> get() = listOf(Color(secondary), Color(background))
    }

    /** Text styles of the app theme, taken from the Material typography in place. */
    data class Typography(val label: TextStyle)

    companion object {
        val colors: Colors
            @Composable
            @ReadOnlyComposable
            get() = LocalAppTheme.current.colors

        val typography: Typography
            @Composable
            @ReadOnlyComposable
            get() = Typography(label = MaterialTheme.typography.labelSmall)
    }
}

/** The app theme of the running screen; the root shell provides it from the Koin graph. Reading it outside throws. */
val LocalAppTheme = staticCompositionLocalOf<AppTheme> { error("No AppTheme provided") }
