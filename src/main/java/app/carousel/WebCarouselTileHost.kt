/*
 * render draws header, body and footer in that order. The body depends only on the runtime type of
 * state: a Success's list becomes clickable tiles and a Loading becomes empty placeholders. Any
 * other value draws no body.
 */
package app.carousel

import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.ContentCarouselSkeleton
import com.sky.sport.config.domain.ImageCropsConfig
import sport.common.domain.ConfigState

/**
 * The web carousel: a row of tiles from a loaded state (a list of components), placeholders for
 * the skeleton's count while loading, nothing on error.
 */
object WebCarouselTileHost {
    /**
     * state is untyped, so Error, null or an unrelated object all take the else branch, and only
     * the header and footer are drawn.
     */
    @Composable
    fun render(
        skeleton: ContentCarouselSkeleton,
        state: Any?,
        type: Component.Tile.CarouselTileType,
        config: ImageCropsConfig,
        onClick: (Component) -> Unit,
        onLongClick: ((Component) -> Unit)?,
        header: (@Composable () -> Unit)?,
        footer: (@Composable () -> Unit)?,
        isSelected: (Component) -> Boolean,
        onShown: (Component) -> Unit
    ) {
        header?.invoke()
        when (state) {
            is ConfigState.Success<*> -> {
                // Data that is not a list gives an empty row. Non-Component entries are dropped,
                // so [tileA, "x", epgB] shows two tiles.
                val tiles = (state.data as? List<*>).orEmpty().filterIsInstance<Component>()
                LazyRow(modifier = Modifier.testTag(type.name)) {
                    // Items are given no key, so each tile is identified by its position in tiles.
                    items(tiles) { component ->
                        LaunchedEffect(component) { onShown(component) }
                        // Selection is asked on each recomposition. A selected tile gets the
                        // "SelectedTile" tag and a 2dp white border.
                        val selected = isSelected(component)
                        // A Tile or EPGTile shows its title, and any other component kind shows an
                        // empty label.
                        Text(
                            text = (component as? Component.Tile)?.title ?: (component as? Component.EPGTile)?.title.orEmpty(),
                            modifier = Modifier
                                .testTag(if (selected) "SelectedTile" else "Tile")
                                .then(if (selected) Modifier.border(2.dp, Color.White) else Modifier)
                                .combinedClickable(
                                    onClick = { onClick(component) },
                                    onLongClick = onLongClick?.let { { it(component) } }
                                )
                                .padding(8.dp)
                        )
                    }
                }
            }
            is ConfigState.Loading -> LazyRow(modifier = Modifier.testTag("${type.name}Skeleton")) {
                // With a skeleton count of 0 the loading row is empty.
                items(skeleton.count) { Text("", modifier = Modifier.padding(8.dp)) }
            }
            else -> Unit
        }
        // The footer is drawn after the body in every state, including error.
        footer?.invoke()
    }
}
