package app.tile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.group.video2.util.RequireVideo2OptIn
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.screenui.ui.tile.ImmutableListDecoratorWrapper
import com.sky.sport.screenui.ui.tile.MediumTile2Component
import kotlinx.collections.immutable.toImmutableList

/**
 * A screen's tile through the first commit's tile composable (MediumTile2Component): its image, its
 * decorators' tags and its title in its layout, announced by its content description (its title when
 * it has none). [carouselTileType] tells where the tile is shown and [index] its place there; the tile
 * looks the same everywhere.
 */
@OptIn(RequireVideo2OptIn::class)
@Composable
fun CarouselTile(
    tile: Component.Tile,
    carouselTileType: Component.Tile.CarouselTileType,
    config: ImageCropsConfig?,
    modifier: Modifier,
    index: Int,
) {
    MediumTile2Component(
        title = tile.title,
        layout = tile.layout,
        knownDecorators = ImmutableListDecoratorWrapper(tile.decorators.toImmutableList()),
        timestamp = null,
        showVideo = false,
        contentDescription = tile.contentDescription ?: tile.title,
        imageUrl = tile.images?.sixteenByNine ?: tile.images?.compact ?: tile.images?.expanded ?: "",
        config = config,
        modifier = modifier,
    )
}
