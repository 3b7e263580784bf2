package com.sky.sport.screenui.ui.tile

import androidx.compose.runtime.Composable
import com.sky.group.video2.util.RequireVideo2OptIn
import com.sky.sport.common.domain.screen.Component
import kotlinx.collections.immutable.toImmutableList

/** Previews [tile] as a medium tile with its image (no video), its decorators and title. */
@OptIn(RequireVideo2OptIn::class)
@Composable
internal fun PreviewTileContent(tile: Component.Tile) {
    MediumTile2Component(
        title = tile.title,
        layout = tile.layout,
        knownDecorators = ImmutableListDecoratorWrapper(tile.decorators.toImmutableList()),
        timestamp = null,
        showVideo = false,
        contentDescription = tile.contentDescription ?: tile.title,
        imageUrl = tile.images?.sixteenByNine.orEmpty(),
        config = null,
    )
}
