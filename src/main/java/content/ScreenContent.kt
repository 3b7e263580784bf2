package content

import color.HexColor

/** The loaded player screen's content: its styling for the dark and the light palette. */
data class ScreenContent(val style: Style?) {
    data class Style(val dark: Palette?, val light: Palette?)

    data class Palette(val text: Text?, val background: HexColor?)

    data class Text(val fontFamily: String?, val color: HexColor?)
}
