package app.grid

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * The solid bar that takes over from the gradient header once the grid is scrolled past its first
 * item; at the top it is transparent and the gradient shows.
 */
@Composable
fun GridScrollHeader(gridState: LazyGridState, modifier: Modifier?) {
    Box(
        (modifier ?: Modifier)
            .testTag("gridScrollHeader")
            .fillMaxWidth()
            .height(56.dp)
            .graphicsLayer { alpha = if (gridState.firstVisibleItemIndex == 0) 0f else 1f }
            .background(MaterialTheme.colorScheme.surface)
    )
}
