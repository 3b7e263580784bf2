/*
 * Draws a loading carousel as a padded row of placeholder tiles, one tile per unit of the skeleton
 * document's count.
 */
package carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.skeleton.CarouselSkeletons
import com.sky.sport.common.domain.screen.ContentCarouselSkeleton

/** A carousel's placeholder while it loads. */
object CarouselSkeleton {
    /** [skeleton]'s count of placeholder tiles in a row. */
    @Composable
    fun renderCarouselSkeleton(skeleton: ContentCarouselSkeleton) {
        // The tiles sit 6 dp apart inside a 16 dp horizontal inset, and the test tag lets UI tests
        // find the row.
        Row(Modifier.padding(horizontal = 16.dp).testTag("CarouselSkeleton"), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // A count of zero or less draws no tiles and leaves only the empty padded row.
            repeat(skeleton.count) { CarouselSkeletons.Item(skeleton) }
        }
    }
}
