/*
 * Renders a tile's title in at most three semibold lines, with colour set by the channel flag and
 * size by the tile layout.
 */
package app.tile

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.theme.LocalTheme
import com.sky.sport.common.domain.screen.Component

@Composable
fun TileTitle(
    tileTitle: String,
    tileLayout: Component.Tile.Layout,
    showColourTextBlock: Boolean,
    webiNowEnabledForChannel: Boolean
) {
    val theme = LocalTheme.current

    // The highlight colour applies whenever the channel flag is set, in every layout.
    var titleColor = if (webiNowEnabledForChannel) theme.colors.textHighlight()
    else theme.colors.textPrimary()

    // Inline tiles and Vertical tiles without a colour block shrink the base style to 18sp text on
    // 22sp lines; Hero keeps the base style, and Vertical tiles with a colour block use the
    // emphasis style.
    val titleTextStyle = when (tileLayout) {
        Component.Tile.Layout.Hero -> theme.typography.tileTitle
        Component.Tile.Layout.Inline -> theme.typography.tileTitle.copy(fontSize = 18.sp, lineHeight = 22.sp)
        Component.Tile.Layout.Vertical -> if (showColourTextBlock) theme.typography.tileTitleEmphasis() else theme.typography.tileTitle.copy(fontSize = 18.sp, lineHeight = 22.sp)
    }

    // SemiBold is applied after the style is chosen, so it overrides the chosen style's weight,
    // and text beyond three lines ends in an ellipsis.
    Text(
        text = tileTitle,
        color = titleColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
        style = titleTextStyle.copy(fontWeight = FontWeight.SemiBold)
    )
}
