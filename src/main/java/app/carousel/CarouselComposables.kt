package app.carousel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.config.domain.ImageCropsConfig
import kotlinx.collections.immutable.ImmutableList
import spacing.horizontalPadding

/** No spacing: items between the first and the last of a row get no outer padding. */
val SpacingNone: Dp = 0.dp

/** The small spacing (app.theme2.WindowSizing.smallSpacing): row ends when showPadding is set, and between items. */
val SpacingSmall: Dp = 12.dp

/**
 * A horizontally scrolling row of carousel items. Each item is drawn by content with the items,
 * its index and the row's scroll state; showPadding picks the small end padding over the page's
 * horizontal padding (see CarouselItemContent).
 */
@Composable
fun CarouselRow(
    items: ImmutableList<Component>,
    showPadding: Boolean,
    columns: Int,
    content: @Composable (List<Component>, Int, LazyListState) -> Unit,
) {
    val listState = rememberLazyListState()
    val rowContent = remember(items, showPadding, content, listState) {
        CarouselRowFunction(items, showPadding, content, listState)
    }
    LazyRow(
        modifier = Modifier.testTag("CarouselRow$columns"),
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(SpacingSmall),
    ) {
        rowContent(this)
    }
}

/**
 * One carousel item: the component at index shown by its title (CarouselTile). Tapping it selects
 * it; its first showing is reported as CarouselRowIntent.ItemShown. Components that are no tile are
 * not shown.
 */
@Composable
fun CarouselItems(
    items: ImmutableList<Component>,
    index: Int,
    tileType: Component.Tile.CarouselTileType,
    listState: LazyListState,
    cropsConfig: ImageCropsConfig,
    onTileSelected: (Carousel) -> Unit,
    onAction: (CarouselRowIntent) -> Unit,
) {
    val component = items[index]
    if (carouselTileTitle(component) == null) return
    LaunchedEffect(component) { onAction(CarouselRowIntent.ItemShown(index, component)) }
    CarouselTile(component, index, "CarouselItem$index", onTileSelected)
}

/**
 * The tiles of a carousel grid in rows under its title, from the tile at firstIndex on (all of
 * them for 0), at most maxTiles of them (null: no limit), columns to a row (null: 2 on windows
 * narrower than 600dp, else 3). index is the grid's position on its screen, so tile tags are
 * unique per grid (CarouselGridTile3_0).
 */
@Composable
fun CarouselGridTiles(
    firstIndex: Int,
    maxTiles: Int?,
    columns: Int?,
    carouselGrid: Component.CarouselGrid,
    carouselTileType: Component.Tile.CarouselTileType,
    config: ImageCropsConfig?,
    onSelectedCarouselTile: (Carousel) -> Unit,
    index: Int,
    modifier: Modifier,
) {
    val shown = carouselGrid.items.drop(firstIndex).let { if (maxTiles != null) it.take(maxTiles) else it }
    val perRow = columns ?: if (LocalConfiguration.current.screenWidthDp < 600) 2 else 3
    Column(
        modifier = modifier.padding(horizontal = horizontalPadding()),
        verticalArrangement = Arrangement.spacedBy(SpacingSmall),
    ) {
        shown.chunked(perRow).forEachIndexed { row, rowTiles ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(SpacingSmall)) {
                rowTiles.forEachIndexed { column, tile ->
                    val position = firstIndex + row * perRow + column
                    Box(modifier = Modifier.weight(1f)) {
                        CarouselTile(tile, position, "CarouselGridTile${index}_$position", onSelectedCarouselTile)
                    }
                }
                // A short last row keeps its tiles the width of the others.
                repeat(perRow - rowTiles.size) { Spacer(modifier = Modifier.weight(1f)) }
            }
        }
    }
}

/** The title a carousel tile shows, or null for a component that is no tile. */
private fun carouselTileTitle(component: Component): String? = when (component) {
    is Component.Tile -> component.title
    is Component.EPGTile -> component.title
    is Component.PromotionTile -> component.title
    is Component.LiveTallaLor -> component.content.title
    else -> null
}

/** A carousel tile shown by its title; a tap selects it at index. */
@Composable
private fun CarouselTile(component: Component, index: Int, tag: String, onTileSelected: (Carousel) -> Unit) {
    val title = carouselTileTitle(component) ?: return
    Text(
        text = title,
        modifier = Modifier
            .testTag(tag)
            .clickable { onTileSelected(Carousel(component, index)) },
    )
}
