/*
 * Defines a small and a large variant of four typography sets. Every entry goes through style,
 * which builds a one-font FontFamily from the resource getFontResId returns for the name. No entry
 * passes a weight, so all are FontWeight.Normal. The large variant of a set only raises sizes and
 * keeps each slot's font.
 */
package com.sky.sport.group.ui.presentation

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The typographies SkyGlobal picks by width: the small set under 600dp, the large set from 600dp.
 * Each style takes its family from the named font through getFontResId.
 */
private fun style(font: String, size: TextUnit, lineHeight: TextUnit, weight: FontWeight = FontWeight.Normal) =
    TextStyle(fontFamily = FontFamily(Font(getFontResId(font), weight)), fontSize = size, lineHeight = lineHeight, fontWeight = weight)

/**
 * Line height sits 4sp over size for headlines, subtitles and button (headline1 32/36) and 4–6sp
 * over for body text; legal is the tightest at 10/12.
 */
val smallSkyTypography = SkyTypography(
    headline1 = style("SSportsB", 32.sp, 36.sp),
    headline2 = style("SSportsB", 28.sp, 32.sp),
    headline3 = style("SSportsB", 24.sp, 28.sp),
    headline4 = style("SSportsB", 20.sp, 24.sp),
    headline5 = style("SSportsF", 18.sp, 22.sp),
    headline6 = style("SSportsF", 16.sp, 20.sp),
    subtitle1 = style("SSportsD", 16.sp, 20.sp),
    subtitle2 = style("SSportsD", 14.sp, 18.sp),
    body1 = style("SSportsC", 16.sp, 22.sp),
    body2 = style("SSportsC", 14.sp, 20.sp),
    body3 = style("SSportsC", 12.sp, 16.sp),
    body4 = style("SSportsC", 10.sp, 14.sp),
    button = style("SSportsF", 14.sp, 18.sp),
    legal = style("SSportsC", 10.sp, 12.sp),
)

/**
 * Each slot is 2–8sp above its small counterpart, headline1 most (32 to 40sp); large headline3 and
 * headline4 take small headline2 and headline3 sizes (28/32, 24/28).
 */
val largeSkyTypography = SkyTypography(
    headline1 = style("SSportsB", 40.sp, 44.sp),
    headline2 = style("SSportsB", 34.sp, 38.sp),
    headline3 = style("SSportsB", 28.sp, 32.sp),
    headline4 = style("SSportsB", 24.sp, 28.sp),
    headline5 = style("SSportsF", 20.sp, 24.sp),
    headline6 = style("SSportsF", 18.sp, 22.sp),
    subtitle1 = style("SSportsD", 18.sp, 22.sp),
    subtitle2 = style("SSportsD", 16.sp, 20.sp),
    body1 = style("SSportsC", 18.sp, 24.sp),
    body2 = style("SSportsC", 16.sp, 22.sp),
    body3 = style("SSportsC", 14.sp, 18.sp),
    body4 = style("SSportsC", 12.sp, 16.sp),
    button = style("SSportsF", 16.sp, 20.sp),
    legal = style("SSportsC", 12.sp, 14.sp),
)

/**
 * Uses the same sizes as smallSkyTypography's headlines; only the fonts differ, SSportsBHero for
 * the top two and SSportsG below.
 */
val smallSkySportTypography = SkySportTypography(
    headline1 = style("SSportsBHero", 32.sp, 36.sp),
    headline2 = style("SSportsBHero", 28.sp, 32.sp),
    headline3 = style("SSportsG", 24.sp, 28.sp),
    headline4 = style("SSportsG", 20.sp, 24.sp),
    headline5 = style("SSportsG", 18.sp, 22.sp),
    headline6 = style("SSportsG", 16.sp, 20.sp),
)

/**
 * Mirrors largeSkyTypography's headline sizes with the same two fonts.
 */
val largeSkySportTypography = SkySportTypography(
    headline1 = style("SSportsBHero", 40.sp, 44.sp),
    headline2 = style("SSportsBHero", 34.sp, 38.sp),
    headline3 = style("SSportsG", 28.sp, 32.sp),
    headline4 = style("SSportsG", 24.sp, 28.sp),
    headline5 = style("SSportsG", 20.sp, 24.sp),
    headline6 = style("SSportsG", 18.sp, 22.sp),
)

/**
 * Expanded matches headline1 (32/36) and collapsed matches headline4 (20/24); the landscape pair
 * is smaller, 24/28 expanded and 18/22 collapsed.
 */
val smallSkySportTitleHeaderTypography = SkySportHeaderTypography(
    collapsedStyle = style("SSportsB", 20.sp, 24.sp),
    expandedStyle = style("SSportsB", 32.sp, 36.sp),
    collapsedStyleLandscape = style("SSportsB", 18.sp, 22.sp),
    expandedStyleLandscape = style("SSportsB", 24.sp, 28.sp),
)

/**
 * Same pattern at 40/44 expanded and 24/28 collapsed; landscape drops to 32/36 and 22/26.
 */
val largeSkySportTitleHeaderTypography = SkySportHeaderTypography(
    collapsedStyle = style("SSportsB", 24.sp, 28.sp),
    expandedStyle = style("SSportsB", 40.sp, 44.sp),
    collapsedStyleLandscape = style("SSportsB", 22.sp, 26.sp),
    expandedStyleLandscape = style("SSportsB", 32.sp, 36.sp),
)

/**
 * The two headlines share 20/24 and differ only in font.
 */
val smallWelvaZoTypography = WelvaZoTypography(
    headlinePremierLeague = style("SSportsPL", 20.sp, 24.sp),
    headlineFootball = style("SSportsFO", 20.sp, 24.sp),
)

/**
 * Both rise to 24/28 together.
 */
val largeWelvaZoTypography = WelvaZoTypography(
    headlinePremierLeague = style("SSportsPL", 24.sp, 28.sp),
    headlineFootball = style("SSportsFO", 24.sp, 28.sp),
)
