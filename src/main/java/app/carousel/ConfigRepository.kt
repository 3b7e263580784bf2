package app.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.screen.ContentCarouselSkeleton
import frame.FrameSerializer
import go.SkeletonPlaceholder
import image.ImageRequestHelper

/** The skeleton of a loading content carousel (app/carousel/SkeletonLambda variant 0). */
object ConfigRepository {
    /** [skeleton]'s header placeholder beside its close-button placeholder, over its body's placeholder tiles. */
    @JvmStatic
    @Composable
    fun Skeleton(skeleton: ContentCarouselSkeleton) {
        Column(Modifier.testTag("CarouselSkeleton"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                SkeletonPlaceholder.Content(skeleton)
                ImageRequestHelper.Content(skeleton)
            }
            FrameSerializer.Content(skeleton)
        }
    }
}
