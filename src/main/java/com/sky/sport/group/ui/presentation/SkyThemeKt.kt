/*
 * Collects top-level theme helpers under the JVM class name SkyThemeKt: a debug Material
 * typography and the lookup from a font name to its bundled font resource, which
 * SkySportHeaderTypography uses for header styles.
 */
@file:JvmName("SkyThemeKt")

package com.sky.sport.group.ui.presentation

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.sky.sport.group.theme.R_2

/**
 * Assigns one style to all fifteen Material 3 text slots. By default that style is magenta, 70sp
 * and struck through, so any text drawn from this typography shows it.
 */
fun debugTypography(
    debugTextStyle: TextStyle = TextStyle(color = Color.Magenta, fontSize = 70.sp, textDecoration = TextDecoration.LineThrough),
): Typography = Typography(
    displayLarge = debugTextStyle,
    displayMedium = debugTextStyle,
    displaySmall = debugTextStyle,
    headlineLarge = debugTextStyle,
    headlineMedium = debugTextStyle,
    headlineSmall = debugTextStyle,
    titleLarge = debugTextStyle,
    titleMedium = debugTextStyle,
    titleSmall = debugTextStyle,
    bodyLarge = debugTextStyle,
    bodyMedium = debugTextStyle,
    bodySmall = debugTextStyle,
    labelLarge = debugTextStyle,
    labelMedium = debugTextStyle,
    labelSmall = debugTextStyle,
)
fun getFontResId(font: String?): Int {
    // Matches the name exactly and case-sensitively. Null and any unlisted name fall to the else
    // branch, which returns the same font as "SSportsC".
    return when (font) {
        "SSportsF" -> { R_2.font.ssportsf_medium }
        "SSportsB" -> { R_2.font.ssportsb_medium }
        "SSportsC" -> { R_2.font.ssportsc_regular }
        "SSportsD" -> { R_2.font.ssportsd_regular }
        "SSportsFO" -> { R_2.font.ssportsfo_mediumitalic }
        "SSportsG" -> { R_2.font.ssportsg_medium }
        "SSportsPL" -> { R_2.font.ssportspl_medium }
        "SSportsBHero" -> { R_2.font.ssportsbhero_medium }
        else -> { R_2.font.ssportsc_regular  }
    }
}
