package app.ui.skeleton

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

/** Placeholders drawn while a carousel's tiles load. */
object CarouselSkeletons {
    /** One placeholder tile of [skeleton]: a grey rounded block of a tile's size. */
    @Composable
    fun Item(skeleton: ContentCarouselSkeleton) {
        Box(
            Modifier.size(width = 160.dp, height = 90.dp)
                .background(Color.LightGray, RoundedCornerShape(4.dp))
                .testTag("CarouselSkeletonItem")
        )
    }
}
