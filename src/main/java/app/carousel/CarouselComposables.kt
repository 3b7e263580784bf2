package app.carousel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.config.domain.ImageCropsConfig
import kotlinx.collections.immutable.ImmutableList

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
 * One carousel item: the component at index shown by its title. Tapping it selects it; its first
 * showing is reported as CarouselRowIntent.ItemShown. Components without a title are not shown.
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
    val title = when (component) {
        is Component.Tile -> component.title
        is Component.EPGTile -> component.title
        is Component.PromotionTile -> component.title
        is Component.LiveTallaLor -> component.content.title
        else -> null
    } ?: return
    LaunchedEffect(component) { onAction(CarouselRowIntent.ItemShown(index, component)) }
    Text(
        text = title,
        modifier = Modifier
            .testTag("CarouselItem$index")
            .clickable { onTileSelected(Carousel(component, index)) },
    )
}
