/*
 * Renders one lazy-list slot by choosing padding from the slot's position and wrapping the shared
 * item content in a padded Box. Only the first and last slots get edge padding. The content lambda
 * receives the whole list, the index and the scroll state rather than a single component.
 */
package app.carousel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.screen.Component
import kotlinx.collections.immutable.ImmutableList
import spacing.horizontalPadding

class CarouselItemContent(
    private val items: List<Component>,
    private val showPadding: Boolean,
    private val itemCount: ImmutableList<Component>,
    private val itemContent: @Composable (List<Component>, Int, LazyListState) -> Unit,
    private val listState: LazyListState,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val component = items[index]
        val modifier = Modifier
        // At an edge, showPadding true uses SpacingSmall and false uses horizontalPadding(). Every
        // other position gets SpacingNone.
        val startPadding = if (index == 0) {
            if (showPadding) SpacingSmall else horizontalPadding()
        } else {
            SpacingNone
        }
        // The last slot is found from itemCount's size. For example, with 5 items, index 4 gets
        // end padding and indices 0 to 3 get none. A single item gets both start and end padding.
        val endPadding = if (index == itemCount.size - 1) {
            if (showPadding) SpacingSmall else horizontalPadding()
        } else {
            SpacingNone
        }
        val paddedModifier = modifier.padding(
            start = startPadding,
            end = endPadding,
        )
        Box(modifier = paddedModifier) {
            itemContent(
                itemCount,
                index,
                listState,
            )
        }
    }
}
