/*
 * Holds six headline text styles in Compose snapshot state and is marked @Stable for Compose. Its
 * only operation is copy, which builds a new instance from the current six values.
 */
package com.sky.sport.group.ui.presentation

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextStyle

@Stable
class SkySportTypography(
    headline1: TextStyle,
    headline2: TextStyle,
    headline3: TextStyle,
    headline4: TextStyle,
    headline5: TextStyle,
    headline6: TextStyle,
) {
    private val headline1: TextStyle by mutableStateOf(headline1)

    private val headline2: TextStyle by mutableStateOf(headline2)

    private val headline3: TextStyle by mutableStateOf(headline3)

    private val headline4: TextStyle by mutableStateOf(headline4)

    private val headline5: TextStyle by mutableStateOf(headline5)

    private val headline6: TextStyle by mutableStateOf(headline6)

    /**
     * The new instance wraps each value in its own state holder, so it shares no snapshot state
     * with this one.
     */
    fun copy() = SkySportTypography(
        headline1 = headline1,
        headline2 = headline2,
        headline3 = headline3,
        headline4 = headline4,
        headline5 = headline5,
        headline6 = headline6,
    )
}
