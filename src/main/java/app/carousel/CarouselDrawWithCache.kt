/*
 * Builds a gradient brush from the given colors during the cache pass and returns a draw step that
 * draws the content first and then paints that gradient over it.
 */
package app.carousel

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Color
import gradient.gradientBrush

class CarouselDrawWithCache(
    private val mode: Int,
    private val components: List<Color>,
) : (CacheDrawScope) -> DrawResult {
    /**
     * Mode 0 and every other mode build the same brush; the only difference is the mode number
     * handed on to CarouselDrawContentOverlay.
     */
    override fun invoke(drawScope: CacheDrawScope): DrawResult = when (mode) {
        0 -> {
            val painter = gradientBrush(components)
            drawScope.onDrawWithContent(CarouselDrawContentOverlay(painter, 0))
        }
        else -> {
            val painter = gradientBrush(components)
            drawScope.onDrawWithContent(CarouselDrawContentOverlay(painter, 1))
        }
    }
}
