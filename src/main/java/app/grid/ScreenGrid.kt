/*
 * Passes every argument through to LazyVerticalGrid unchanged apart from three: a null horizontal
 * arrangement becomes Arrangement.Start, a null fling becomes the scrollable default fling, and
 * scrollLocked is inverted into userScrollEnabled. The caller owns the grid state, so it can read
 * or drive the grid's position from outside.
 */
package app.grid

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The screens' vertical grid: a LazyVerticalGrid whose horizontal arrangement and fling default
 * when null; [scrollLocked] stops the user scrolling it.
 */
@Composable
fun ScreenGrid(
    columns: GridCells,
    modifier: Modifier,
    state: LazyGridState,
    contentPadding: PaddingValues,
    reverseLayout: Boolean,
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal?,
    flingBehavior: FlingBehavior?,
    scrollLocked: Boolean,
    content: LazyGridScope.() -> Unit,
) {
    // scrollLocked = true gives userScrollEnabled = false, which ignores the user's drags and
    // flings; scrolling through [state] (scrollToItem, animateScrollToItem) still moves the grid.
    LazyVerticalGrid(
        columns = columns,
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement ?: Arrangement.Start,
        flingBehavior = flingBehavior ?: ScrollableDefaults.flingBehavior(),
        userScrollEnabled = !scrollLocked,
        content = content,
    )
}
