package app.carousel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.config.domain.ImageCropsConfig
import kotlinx.collections.immutable.toImmutableList

/**
 * Holds the tile settings so a row can call it with only the list, position and scroll state. The
 * list is turned into an ImmutableList on each call.
 */
class CarouselListContent(
    private val tileType: Component.Tile.CarouselTileType,
    private val cropsConfig: ImageCropsConfig,
    private val onTileSelected: (Carousel) -> Unit,
    private val onAction: (CarouselRowIntent) -> Unit,
) {
    @Composable
    operator fun invoke(
        components: List<Component>,
        index: Int,
        listState: LazyListState,
    ) {
        CarouselItems(
            components.toImmutableList(),
            index,
            tileType,
            listState,
            cropsConfig,
            onTileSelected,
            onAction,
        )
    }
}
