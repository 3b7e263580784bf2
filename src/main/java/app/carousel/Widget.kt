package app.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.theme.LocalAppTheme
import app.ui.ErrorContent
import app.ui.skeleton.CarouselSkeletons
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.ContentCarouselSkeleton
import com.sky.sport.config.domain.ImageCropsConfig
import sport.common.domain.ConfigState

/** The carousel grid widget (its restart block is CarouselGridLambda). */
object Widget {
    /**
     * A carousel grid under its title: [onLoad] gets the grid when it is first shown; while
     * [configState] loads, a row of [skeleton] placeholders per line; once loaded, at most
     * [rowLines] rows of [columns] tiles (the loaded list of components, else the grid's own
     * items), a tapped one going to [onTileClick]; on error the error content, whose retry hands
     * the failed state to [onRetry].
     */
    @JvmStatic
    @Composable
    fun Content(
        columns: Float,
        skeleton: ContentCarouselSkeleton,
        configState: ConfigState<*>,
        grid: Component.CarouselGrid,
        tileType: Component.Tile.CarouselTileType,
        cropsConfig: ImageCropsConfig,
        onTileClick: (Any?) -> Unit,
        rowLines: Int,
        modifier: Modifier = Modifier,
        contentPadding: PaddingValues,
        onItemClick: (Any?) -> Unit,
        onRetry: (Any?) -> Unit,
        onLoad: (Any?) -> Unit,
    ) {
        LaunchedEffect(grid) { onLoad(grid) }
        val perRow = columns.toInt().coerceAtLeast(1)
        Column(modifier.padding(contentPadding).testTag("CarouselGrid")) {
            Text(grid.header.title, color = LocalAppTheme.current.colors.textPrimary, style = LocalAppTheme.current.typography.carouselTitle)
            when (configState) {
                is ConfigState.Loading -> repeat(rowLines) {
                    Row(horizontalArrangement = Arrangement.spacedBy(SpacingSmall)) { repeat(perRow) { CarouselSkeletons.Item(skeleton) } }
                }
                is ConfigState.Error -> ErrorContent(configState.error, Modifier, onRetry = { onRetry(configState) })
                is ConfigState.Success<*> -> {
                    val loaded = (configState.data as? List<*>)?.filterIsInstance<Component>()
                    CarouselGridTiles(
                        0, perRow * rowLines, perRow, if (loaded != null) grid.copy(items = loaded) else grid,
                        tileType, cropsConfig, { onTileClick(it) }, 0, Modifier,
                    )
                }
            }
        }
    }
}
