package frame

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.skeleton.CarouselSkeletons
import com.sky.sport.common.domain.screen.ContentCarouselSkeleton

/** The placeholder of a loading carousel's body (app/carousel/SkeletonLambda variant 2). */
object FrameSerializer {
    /** A row of [skeleton]'s count placeholder tiles. */
    @JvmStatic
    @Composable
    fun Content(skeleton: ContentCarouselSkeleton) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            repeat(skeleton.count) { CarouselSkeletons.Item(skeleton) }
        }
    }
}
