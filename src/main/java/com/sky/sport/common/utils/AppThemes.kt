/*
 * Supplies the default top navigation themes for light and dark modes. Both use the same solid
 * background colour and the same radial gradient direction. They differ only in the start and end
 * colours of the gradient overlay.
 */
package com.sky.sport.common.utils

import sport.common.domain.GradientBackgroundColor
import sport.common.domain.SizeProvider
import sport.common.domain.SolidBackgroundColor
import com.sky.sport.common.domain.navigation.TopNavTheme
import com.sky.sport.common.domain.navigation.TopNavThemes

/**
 * This function provides the default top navigation themes.
 *
 * @return A sensible default.
 */
fun defaultAppThemes(): TopNavThemes {
    // The direction is shared here, so both modes change together if it is edited.
    val gradientDirection = SizeProvider.RADIAL
    return TopNavThemes(
        light = TopNavTheme(
            backgroundColor = SolidBackgroundColor("#00000000"),
            backgroundOverlayColor = GradientBackgroundColor(
                direction = gradientDirection,
                startColor = "#F2F4FD66",
                endColor = "#F2F4FD00",
            ),
        ),
        dark = TopNavTheme(
            backgroundColor = SolidBackgroundColor("#00000000"),
            backgroundOverlayColor = GradientBackgroundColor(
                direction = gradientDirection,
                startColor = "#002A9166",
                endColor = "#002A9100",
            ),
        ),
    )
}
