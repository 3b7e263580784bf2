/*
 * Renders the chip at a given index as a ChipTile, with a formatted label and a click callback
 * that reports that index.
 */
package app.chips

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.chiptile.ChipTile
import app.navigation4.ChipNavItem
import com.sky.sport.group.R

internal class ChipListContent(
  private val chips: List<ChipNavItem>,
  private val state: ChipItems,
  private val title: String,
  private val onChipClick: (Int) -> Unit,
) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    val chip = chips[index]
    // The position is one-based and the total is state.items.size, not chips.size, so index 0 of 5
    // items gives 1 and 5.
    val label = stringResource(
      R.string.chips_tile_click_cascade,
      chip.text,
      index + 1,
      state.items.size,
    )
    // Rebuilt only when onChipClick or index changes, and the argument passed to the click is
    // ignored.
    val onClick = remember(onChipClick, index) { { _: Any? -> onChipClick(index) } }

    ChipTile(
      chip,
      label,
      title,
      onClick,
      null,
    )
  }
}
