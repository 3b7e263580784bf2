package app.carousel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.config.domain.ImageCropsConfig
import kotlinx.collections.immutable.toImmutableList

/**
 * Holds tile settings so a row passes only the list, position and scroll state, converted to an
 * ImmutableList per call.
 */
class CarouselListItems(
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
