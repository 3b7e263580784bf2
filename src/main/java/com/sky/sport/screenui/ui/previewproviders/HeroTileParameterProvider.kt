/*
 * Gives previews two hero-layout tiles that differ only in title length, so one preview shows a
 * short title and one a long title. Both use the same web link and the same 16:9 image URL.
 */
package com.sky.sport.screenui.ui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.Images

/** Hero tiles for previews: a plain one and one with a long title. */
class HeroTileParameterProvider : PreviewParameterProvider<Component.Tile> {
    /**
     * A preview with this provider is drawn once for each value.
     */
    override val values: Sequence<Component.Tile> = sequenceOf(
        heroTile("Title of a hero tile"),
        heroTile("A much longer title of a hero tile, long enough to take all three lines of the tile and end in an ellipsis"),
    )

    /**
     * Only the 16:9 image is set, and the title doubles as the content description.
     */
    private fun heroTile(title: String) = Component.Tile(
        title = title,
        link = Component.Link.WebLink("https://example.com/article"),
        images = Images(sixteenByNine = "https://example.com/image.jpg"),
        layout = Component.Tile.Layout.Hero,
        contentDescription = title,
    )
}
