/*
 * Groups the app's dp breakpoint values and two font scale factors as compile-time constants, so
 * every caller shares one set of thresholds.
 */
package com.sky.sport.group.ui.domain

/**
 * Provides breakpoints used through the app.
 */
object Breakpoints {
    const val EXTRA_LARGE_DP = 1440
    const val LARGE_DP = 960
    const val MEDIUM_DP = 720
    const val SMALL_DP = 600
    const val RESPONSIVE_LAYOUT_MEDIUM_DP = 800
    const val RESPONSIVE_LAYOUT_SMALL_DP = 600
    const val MEDIUM_FONT = 1.0f
    const val LARGE_FONT = 1.5f
}
