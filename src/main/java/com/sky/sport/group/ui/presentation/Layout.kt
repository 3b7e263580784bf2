/*
 * Maps the screen width in dp from LocalConfiguration, and sometimes the orientation, onto layout
 * values: gutters, margins, column counts and a body-width modifier, alongside fixed sizes and
 * animation constants. Each width-based value is a Composable getter that is recomputed on every
 * read, so it must be read during composition and follows configuration changes. The getters do
 * not share breakpoints: some split at 599/600, others at 600/601, 719/720 or 959/960.
 */
package com.sky.sport.group.ui.presentation

import android.content.res.Configuration
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object Layout {
    /**
     * A fixed 16dp, separate from the width-dependent horizontalGutter getter below.
     */
    val HorizontalGutter: Dp = 16.dp
    val gutterTopMargin: Dp = 24.dp
    val HorizontalSpacing : Dp = 12.dp
    val chipsContainerHeight: Dp = 64.dp
    const val carouselListAnimationDuration = 600
    const val moreButtonAnimationDuration = 800
    const val brushOffsetXY = 10f
    const val skeletalDefaultOpacity = 0.5f
    const val buttonShineAlpha = 0.25f
    const val animationColorShadeStartEnd = 0.9f
    const val animationColorShadeCenter = 0.2f
    const val moreButtonAnimationOffset = 300
    val mastheadHeight: Dp = 85.dp
    val bottomNavHeight: Dp = 80.dp

    @Composable
    private fun gutter(): Dp {
        val screenWidthDp : Int = LocalConfiguration.current.screenWidthDp
        val gutter = when(screenWidthDp) {
            in 0..959 -> 16.dp
            else -> 24.dp
        }

        return gutter
    }

    @get:Composable
    val horizontalGutter: Dp get()  {
        val screenWidthDp : Int = LocalConfiguration.current.screenWidthDp
        val gutter = when(screenWidthDp) {
            in 0..599 -> 8.dp
            else -> gutter()
        }

        return gutter
    }

    @get:Composable
    val screenMargin: ResponsiveDimension get() {
        val screenWidth : Int = LocalConfiguration.current.screenWidthDp
        return when(screenWidth) {
            in 0..599   -> ResponsiveDimension.Fixed(0.dp)
            in 600..959 -> ResponsiveDimension.Fixed(gutter())
            else        -> ResponsiveDimension.Scaling
        }
    }

    @get:Composable
    val menuHorizontalGutter: Dp get() {
        val orientation = LocalConfiguration.current.orientation
        val screenWidthDp = LocalConfiguration.current.screenWidthDp

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            when(screenWidthDp) {
                in 0..719 -> return 24.dp
                else -> return 92.dp
            }
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            when(screenWidthDp) {
                in 0..959 -> return 24.dp
                else -> return 196.dp
            }
        }

        return 0.dp
    }

    @get:Composable
    val centerLayoutColumns: Int get() {
        return when(LocalConfiguration.current.screenWidthDp) {
            in 0..600 -> -1
            in 601..800 -> 6
            else -> 8
        }
    }

    @get:Composable
    val layoutColumns: Int get() {
        return when(LocalConfiguration.current.screenWidthDp) {
            in 0..600 -> 1
            in 601..800 -> 8
            else -> 10
        }
    }

    @get:Composable
    private val screenBodyWidth: ResponsiveDimension get() {
        return ResponsiveDimension.Scaling
    }

    @Composable
    fun Modifier.screenBody(): Modifier {
        // The then call appends the chosen width modifier after whatever the receiver already
        // holds, so the caller's chain is kept.
        return this then when (val dim = screenBodyWidth) {
            is ResponsiveDimension.Fixed   -> Modifier.width(dim.dp)
            ResponsiveDimension.Scaling      -> Modifier.fillMaxWidth()
        }
    }

    @get:Composable
    val tileColumns: Int get() {
        return when (LocalConfiguration.current.screenWidthDp) {
            in 0..599 -> 1
            in 600..719 -> 2
            else -> 3
        }
    }

    @get:Composable
    val isLandscape: Boolean get() {
        return LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    @get:Composable
    val isLargeScreen: Boolean get() {
        return when (LocalConfiguration.current.screenWidthDp) {
            in 0..719 -> false
            else -> true
        }
    }
}
