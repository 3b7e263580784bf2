/*
 * Turns a loaded screen into one carousel row. It reports the screen's analytics name, converts
 * the screen's components to an immutable list and hands them to CarouselRow, which uses
 * CarouselListItems to draw each slot with the stored tile type, crop settings and callbacks.
 */
package app.carousel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.screen.domain.Screen
import kotlinx.collections.immutable.toImmutableList
import state.LoadedState

class CarouselScreenContent(
    private val onScreenChanged: (String) -> Unit,
    private val columns: Int,
    private val tileType: Component.Tile.CarouselTileType,
    private val cropsConfig: ImageCropsConfig,
    private val onTileSelected: (Carousel) -> Unit,
    private val onAction: (CarouselRowIntent) -> Unit,
) {
    @Composable
    operator fun invoke(targetState: LoadedState<*>) {
        // targetState.data must be a non-null Screen; any other value makes this cast throw.
        val screen = targetState.data as Screen
        val analyticsName = screen.analytics.name
        // This runs in an effect keyed on the analytics name, so it is reported once per
        // screen, not on every recomposition.
        LaunchedEffect(analyticsName) {
            onScreenChanged(analyticsName)
        }

        val components = screen.components.toImmutableList()

        val content = CarouselListItems(
            tileType = tileType,
            cropsConfig = cropsConfig,
            onTileSelected = onTileSelected,
            onAction = onAction,
        )
        // CarouselListItems is rebuilt on each recomposition, but it only holds the same stored
        // settings and callbacks, so every slot is drawn with identical tile configuration.
        CarouselRow(components, true, columns) { items, index, listState ->
            content(items, index, listState)
        }
    }
}
