/*
 * Draws a row of fixed 88dp height that pairs a clipped 4:3 tile image, optionally overlaid with a
 * label, with a TileBody that shows the title, layout and chips. When the label is visible, the
 * image is registered as a haze source and the label as a haze child. Both share one remembered
 * HazeState, so the label's background shows a tinted blur of the image behind it. The whole row's
 * semantics are replaced by the single contentDescription passed in.
 */
package app.tile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import app.chips.ChipItems
import app.images.TileImage
import app.images.crops.AspectRatio
import app.theme.LocalAppTheme
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.config.domain.ImageCropsConfig
import dev.chrisbanes.haze.HazeDefaults
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.haze
import dev.chrisbanes.haze.hazeChild

@Composable
internal fun TileCard(
    title: String,
    layout: Component.Tile.Layout,
    chipItems: ChipItems?,
    labelText: String?,
    labelVisible: Boolean,
    contentDescription: String,
    imageUrl: String,
    imageCropsConfig: ImageCropsConfig?,
    modifier: Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(88.dp)
            .clearAndSetSemantics { this.contentDescription = contentDescription },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box {
            // Remembered so that the image source and the label child keep referring to the same
            // state across recompositions; the child draws from what the source records.
            val hazeState = remember { HazeState() }
            val imageModifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .aspectRatio(4f / 3f)
            // The image is only blurred behind the label when a label is shown.
            val hazeModifier = if (labelVisible) {
                // The tint is the theme's label background at 20% alpha, with the library's
                // default blur radius and a noise factor of 0.15.
                Modifier.haze(
                    hazeState,
                    HazeStyle(
                        tint = LocalAppTheme.current.colors.labelBackground.copy(alpha = 0.2f),
                        blurRadius = HazeDefaults.blurRadius,
                        noiseFactor = 0.15f
                    )
                )
            } else {
                Modifier
            }
            TileImage(
                imageUrl = imageUrl,
                AspectRatio.FOUR_BY_THREE,
                imageCropsConfig = imageCropsConfig,
                modifier = imageModifier.then(hazeModifier)
            )
            if (labelVisible) {
                // A null labelText becomes an empty string, so a visible label can render with no
                // text. The blurred area is clipped to a 2dp rounded shape, and the label is
                // pinned to the image's bottom-start corner with 8dp insets.
                LabelWithIcon(
                    label = labelText.orEmpty(),
                    showChevron = false,
                    modifier = Modifier
                        .padding(start = 8.dp, bottom = 8.dp)
                        .hazeChild(hazeState, RoundedCornerShape(2.dp))
                        .align(Alignment.BottomStart)
                )
            }
        }
        // Chips are always requested here, and TileBody receives a fresh Modifier rather than the
        // row's modifier.
        TileBody(
            title = title,
            tileLayout = layout,
            chipItems = chipItems,
            modifier = Modifier,
            showChips = true,
        )
    }
}
