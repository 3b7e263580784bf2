package tiles

import androidx.compose.runtime.Composable
import app.ui.skeleton.CarouselSkeletons
import com.sky.sport.common.domain.screen.ContentCarouselSkeleton

/** Makes the placeholder a loading carousel tile shows: one tile of [skeleton]. */
class SkeletonFactory(private val skeleton: ContentCarouselSkeleton) {
    @Composable
    fun Content() {
        CarouselSkeletons.Item(skeleton)
    }
}
