/*
 * Holds a fixed set of named Compose text styles, each stored in a snapshot state holder seeded
 * from the matching constructor argument. The copy method builds a new instance from the current
 * values. The styleWithFont method derives a new TextStyle with a different font and leaves the
 * stored styles unchanged.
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
class SkyTypography(
    headline1: TextStyle,
    headline2: TextStyle,
    headline3: TextStyle,
    headline4: TextStyle,
    headline5: TextStyle,
    headline6: TextStyle,
    subtitle1: TextStyle,
    subtitle2: TextStyle,
    body1: TextStyle,
    body2: TextStyle,
    body3: TextStyle,
    body4: TextStyle,
    button: TextStyle,
    legal: TextStyle
) {
    /**
     * headline1, headline2 and headline4 are private, so inside this class only copy reads them,
     * passing them on to each new instance.
     */
    private val headline1 by mutableStateOf(headline1)
    private val headline2 by mutableStateOf(headline2)
    val headline3 by mutableStateOf(headline3)
    private val headline4 by mutableStateOf(headline4)
    val headline5 by mutableStateOf(headline5)
    val headline6 by mutableStateOf(headline6)
    val subtitle1 by mutableStateOf(subtitle1)
    val subtitle2 by mutableStateOf(subtitle2)
    val body1 by mutableStateOf(body1)
    val body2 by mutableStateOf(body2)
    val body3 by mutableStateOf(body3)
    val body4 by mutableStateOf(body4)
    val button by mutableStateOf(button)
    val legal by mutableStateOf(legal)

    /**
     * Returns a copy of this Typography.
     */
    fun copy() = SkyTypography(
        headline1 = headline1,
        headline2 = headline2,
        headline3 = headline3,
        headline4 = headline4,
        headline5 = headline5,
        headline6 = headline6,
        subtitle1 = subtitle1,
        subtitle2 = subtitle2,
        body1 = body1,
        body2 = body2,
        body3 = body3,
        body4 = body4,
        button = button,
        legal = legal
    )

    fun styleWithFont(font: String?, textStyle: TextStyle) : TextStyle {
        // The family holds a single Font at FontWeight.Normal, looked up through getFontResId with
        // the possibly null name; every other field comes unchanged from textStyle.
        return  textStyle.copy(fontFamily = FontFamily(Font(getFontResId(font), FontWeight.Normal)))
    }
}
