package com.sky.sport.common.utils

import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.navigation.TopNavTheme
import com.sky.sport.common.domain.navigation.TopNavThemes

/**
 * This function provides the default top navigation themes.
 *
 * @return A sensible default.
 */
fun defaultAppThemes(): TopNavThemes {
    // Both themes share one gradient direction, so changing it here changes light and dark
    // together.
    val gradientDirection = BackgroundColor.GradientDirection.RADIAL
    // The solid backgrounds are all zeros. Within each gradient the two colours differ only in
    // their last two hex digits.
    return TopNavThemes(
        light = TopNavTheme(
            background = BackgroundColor.SolidBackgroundColor("#00000000"),
            gradient = BackgroundColor.GradientBackgroundColor(
                direction = gradientDirection,
                fromColor = "#F2F4FD66",
                toColor = "#F2F4FD00",
            ),
        ),
        dark = TopNavTheme(
            background = BackgroundColor.SolidBackgroundColor("#00000000"),
            gradient = BackgroundColor.GradientBackgroundColor(
                direction = gradientDirection,
                fromColor = "#002A9166",
                toColor = "#002A9100",
            ),
        ),
    )
}
