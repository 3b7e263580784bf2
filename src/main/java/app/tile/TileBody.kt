package app.tile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chips.ChipItems
import app.navigation4.ChipNavItem
import app.theme.LocalTheme
import com.sky.sport.common.domain.screen.Component

/**
 * The text side of a tile card: its title in the layout's style and, when [showChips], the names
 * of the chips in [chipItems] in one row below it. The card is clicked and announced as a whole,
 * so the chips here only show.
 */
@Composable
internal fun TileBody(
    title: String,
    tileLayout: Component.Tile.Layout,
    chipItems: ChipItems?,
    modifier: Modifier,
    showChips: Boolean,
) {
    Column(modifier.padding(start = 12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        TileTitle(title, tileLayout, showColourTextBlock = false, webiNowEnabledForChannel = false)
        val chips = chipItems?.items?.filterIsInstance<ChipNavItem>().orEmpty()
        if (showChips && chips.isNotEmpty()) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                chips.forEach { chip ->
                    Text(chip.text, color = LocalTheme.current.colors.textPrimary(), style = LocalTheme.current.typography.label)
                }
            }
        }
    }
}
