package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.sky.sport.group.ui.presentation.getFontResId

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

    /** The same flag under the names the screens read it by. */
    val isDark: Boolean get() = isDarkTheme
    val isDarkMode: Boolean get() = isDarkTheme
    val appearance: Boolean get() = isDarkTheme

    /** A dark theme draws cards flat (no shadow); a light one raises them. */
    val isFlat: Boolean get() = isDarkTheme

    val typography: Typography get() = Typography()
    val fonts: Fonts get() = Fonts
    val palette: Palette get() = Palette(colors)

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
        val liveGradient: List<Color> get() = listOf(Color(error), Color(primary))
        val titleGradientColors: List<Color> get() = listOf(Color(primary), Color(secondary))
        val contentColor: Color get() = Color(onBackground)
        val headerBackground: Color get() = Color(background)
        val textPrimary: Color get() = Color(onBackground)
        val surfaceTile: Color get() = Color(surface)
        val backgroundColor: Color get() = Color(surface)
        val onSurfaceColor: Color get() = Color(onSurface)

        fun liveGradient(): List<Color> = liveGradient
        fun textPrimary(): Color = textPrimary
        fun titleText(): Color = Color(onBackground)
        fun textHighlight(): Color = highlight
        fun iconTint(): Color = Color(onSurface)
        /** Text and borders on a dark fill are white, on a light fill black. */
        fun contentOnDark(): Color = Color.White
        fun contentOnLight(): Color = Color.Black
        fun defaultLineColor(): Color = Color(onSurface).copy(alpha = 0.2f)
    }

    /** The shadow and border colours cards are drawn with. */
    data class Palette(private val colors: Colors) {
        val spotShadow: Color get() = Color(colors.background).copy(alpha = 0.25f)
        val ambientShadow: Color get() = Color(colors.background).copy(alpha = 0.12f)
        val selectedBorder: Color get() = Color(colors.primary)
    }

    /** Resolves a font named by the config (null or unknown: the regular font) onto a style. */
    object Fonts {
        fun applyFontFamily(font: String?, style: TextStyle): TextStyle =
            style.copy(fontFamily = FontFamily(Font(getFontResId(font), FontWeight.Normal)))

        fun baseTextStyle(): TextStyle = applyFontFamily(null, TextStyle(fontSize = 14.sp, lineHeight = 18.sp))
    }

    /** Text styles of the app theme, each in the font the config names for it. */
    data class Typography(
        val label: TextStyle = Fonts.applyFontFamily("SSportsD", TextStyle(fontSize = 12.sp, lineHeight = 14.sp)),
        val body: TextStyle = Fonts.baseTextStyle(),
        val headline: TextStyle = Fonts.applyFontFamily("SSportsB", TextStyle(fontSize = 20.sp, lineHeight = 24.sp)),
        val carouselTitle: TextStyle = Fonts.applyFontFamily("SSportsB", TextStyle(fontSize = 24.sp, lineHeight = 28.sp)),
    ) {
        fun body(): TextStyle = body
        val title: TextStyle get() = headline
        fun bodyStyle(): TextStyle = body
        fun headingStyle(): TextStyle = headline
        fun headlineLarge(): TextStyle = headline.copy(fontSize = 28.sp, lineHeight = 32.sp)
        val tileTitle: TextStyle get() = headline
        fun tileTitleEmphasis(): TextStyle = headline.copy(fontSize = 22.sp, lineHeight = 26.sp)
        fun timeStyle(): TextStyle = label
        fun buttonText(): TextStyle = Fonts.applyFontFamily("SSportsF", TextStyle(fontSize = 14.sp, lineHeight = 18.sp))
    }

    companion object {
        val colors: Colors
            @Composable
            @ReadOnlyComposable
            get() = LocalAppTheme.current.colors

        val typography: Typography
            @Composable
            @ReadOnlyComposable
            get() = LocalAppTheme.current.typography
    }
}

/** The app theme of the running screen; the root shell provides it from the Koin graph. Reading it outside throws. */
val LocalAppTheme = staticCompositionLocalOf<AppTheme> { error("No AppTheme provided") }

/** The same local under the name the tile screens read. */
val LocalTheme = LocalAppTheme
