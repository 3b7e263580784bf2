package app.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.ErrorContent
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.ContentCarouselSkeleton
import com.sky.sport.config.domain.ImageCropsConfig
import frame.FrameSerializer
import go.SkeletonPlaceholder
import image.ImageRequestHelper
import sport.common.domain.ConfigState

/**
 * The skeleton of a loading content carousel (app/carousel/SkeletonLambda variant 0) and the
 * carousel that loads its grid (app/carousel/CarouselTileLambda variant 0).
 */
object ConfigRepository {
    /**
     * A carousel grid loaded through [configState]: [onLoad] gets the grid when it is first
     * shown; while loading, [skeleton]; on error the error content, whose retry hands the failed
     * state to [onRetry]; once loaded, the loaded components (else the grid's own items) as grid
     * tiles, a tapped one going to [onTileClick].
     */
    @JvmStatic
    @Composable
    fun Carousel(
        configState: ConfigState<*>,
        skeleton: ContentCarouselSkeleton,
        grid: Component.CarouselGrid,
        tileType: Component.Tile.CarouselTileType,
        cropsConfig: ImageCropsConfig,
        onTileClick: (Any?) -> Unit,
        onRetry: (Any?) -> Unit,
        index: Int,
        onLoad: (Any?) -> Unit,
    ) {
        LaunchedEffect(grid) { onLoad(grid) }
        when (configState) {
            is ConfigState.Loading -> Skeleton(skeleton)
            is ConfigState.Error -> ErrorContent(configState.error, Modifier, onRetry = { onRetry(configState) })
            is ConfigState.Success<*> -> {
                val loaded = (configState.data as? List<*>)?.filterIsInstance<Component>()
                CarouselGridTiles(
                    0, null, null, if (loaded != null) grid.copy(items = loaded) else grid,
                    tileType, cropsConfig, { onTileClick(it) }, index, Modifier,
                )
            }
        }
    }

    /** [skeleton]'s header placeholder beside its close-button placeholder, over its body's placeholder tiles. */
    @JvmStatic
    @Composable
    fun Skeleton(skeleton: ContentCarouselSkeleton) {
        Column(Modifier.testTag("CarouselSkeleton"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                SkeletonPlaceholder.Content(skeleton)
                ImageRequestHelper.Content(skeleton)
            }
            FrameSerializer.Content(skeleton)
        }
    }
}
