package content

import color.HexColor

/** The player screen's text font, text colour and background. */
data class PlayerTheme(val fontFamily: String, val textColor: HexColor, val background: HexColor)

/** Backgrounds used when the loaded content gives none. */
object PlayerThemeDefaults {
    val darkBackground = HexColor("#000000")
    val lightBackground = HexColor("#FFFFFF")
}
