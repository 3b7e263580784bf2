/*
 * Either a fixed Dp size or a Scaling marker that the reader resolves itself.
 */
package com.sky.sport.group.ui.presentation

import androidx.compose.ui.unit.Dp

sealed class ResponsiveDimension {
    data class Fixed(val dp: Dp) : ResponsiveDimension()
    data object Scaling: ResponsiveDimension()
}
