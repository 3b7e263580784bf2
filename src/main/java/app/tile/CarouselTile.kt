package app.tile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.config.domain.ImageCropsConfig

/**
 * A screen's tile as a card: its title and image in its layout, announced by its content
 * description (its title when it has none). [carouselTileType] tells where the tile is shown and
 * [index] its place there; the card looks the same everywhere.
 */
@Composable
fun CarouselTile(
    tile: Component.Tile,
    carouselTileType: Component.Tile.CarouselTileType,
    config: ImageCropsConfig?,
    modifier: Modifier,
    index: Int,
) {
    TileCard(
        title = tile.title,
        layout = tile.layout,
        chipItems = null,
        labelText = null,
        labelVisible = false,
        contentDescription = tile.contentDescription ?: tile.title,
        imageUrl = tile.images?.sixteenByNine ?: tile.images?.compact ?: tile.images?.expanded ?: "",
        imageCropsConfig = config,
        modifier = modifier,
    )
}
