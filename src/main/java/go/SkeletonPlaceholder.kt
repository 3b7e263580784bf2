/*
 * Draws a fixed grey rounded bar where a loading carousel's header title will go, and the
 * SkeletonLambda's header variant calls it before real content arrives.
 */
package go

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.screen.ContentCarouselSkeleton

/** The placeholder of a loading carousel's header (app/carousel/SkeletonLambda variant 1). */
object SkeletonPlaceholder {
    /** A grey bar where [skeleton]'s header title goes. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun Content(skeleton: ContentCarouselSkeleton) {
        // The bar is always 120 by 16 dp with 4 dp corners, whatever the skeleton holds, and its
        // test tag lets tests find the header placeholder.
        Box(
            Modifier.size(width = 120.dp, height = 16.dp)
                .background(Color.LightGray, RoundedCornerShape(4.dp))
                .testTag("CarouselSkeletonHeader")
        )
    }
}
