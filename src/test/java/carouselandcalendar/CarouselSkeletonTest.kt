/*
 * Hosts SkeletonLambda with a three-item skeleton and a chosen variant, then lists the test tags
 * of all nodes in tree order. Variant 0 draws the container, header, close and one item per count,
 * while variants 1, 2 and 7 draw only the header, the three items or the close.
 */
package carouselandcalendar

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.carousel.SkeletonLambda
import com.sky.sport.common.domain.screen.CarouselBody
import com.sky.sport.common.domain.screen.CarouselClose
import com.sky.sport.common.domain.screen.CarouselHeader
import com.sky.sport.common.domain.screen.CarouselLayout
import com.sky.sport.common.domain.screen.ContentCarouselSkeleton
import composeui.host
import composeui.nodes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The carousel skeleton's restart block draws the whole skeleton or one of its parts: a placeholder tile per skeleton count. */
@RunWith(RobolectricTestRunner::class)
class CarouselSkeletonTest {
    @After fun stop() { stopKoin() }

    private val skeleton = ContentCarouselSkeleton(CarouselLayout(), 3, CarouselHeader(), CarouselBody(), CarouselClose())

    /**
     * Each call hosts a fresh activity, so tags from one variant never mix with another's.
     */
    private fun tagsShownBy(variant: Int): List<String> {
        val activity = host { Column { SkeletonLambda(skeleton, 0, variant).invoke(currentComposer, 0) } }
        return nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }
    }

    @Test fun wholeSkeletonHasHeaderCloseAndCountTiles() {
        val item = "CarouselSkeletonItem"
        // Count 3 yields three item tags after the header and close.
        assertEquals(listOf("CarouselSkeleton", "CarouselSkeletonHeader", "CarouselSkeletonClose", item, item, item), tagsShownBy(0))
    }

    @Test fun partsDrawAlone() {
        assertEquals(listOf("CarouselSkeletonHeader"), tagsShownBy(1))
        assertEquals(List(3) { "CarouselSkeletonItem" }, tagsShownBy(2))
        // Only variants 0, 1, 2 and 7 are checked.
        assertEquals(listOf("CarouselSkeletonClose"), tagsShownBy(7))
    }
}
