package image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.screen.ContentCarouselSkeleton

/** The placeholder of a loading carousel's close button (app/carousel/SkeletonLambda's last variant). */
object ImageRequestHelper {
    /** A grey circle where [skeleton]'s close button goes. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun Content(skeleton: ContentCarouselSkeleton) {
        Box(Modifier.size(24.dp).background(Color.LightGray, CircleShape).testTag("CarouselSkeletonClose"))
    }
}
