package ui.composable

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.graphics.GraphicsLayerScope

class AlphaFadeLambda(
    val scrollState: LazyListState,
    val mode: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // Both modes run identical code, so the value of mode never changes the result.
        return when (mode) {
            0 -> {
                val q = p1 as GraphicsLayerScope
                // Fades out as the first item scrolls away, fully hidden past it.
                if (this.scrollState.firstVisibleItemIndex == 0) {
                    // The offset is divided by 100 and made absolute, so 50 and -50 both give 0.5
                    // before being capped at 1.
                    q.alpha = q.alpha - Math.abs(this.scrollState.firstVisibleItemScrollOffset / 100f).coerceAtMost(1f)
                } else {
                    q.alpha = 0f
                }
                Unit
            }
            else -> {
                val q = p1 as GraphicsLayerScope
                if (this.scrollState.firstVisibleItemIndex == 0) {
                    q.alpha = q.alpha - Math.abs(this.scrollState.firstVisibleItemScrollOffset / 100f).coerceAtMost(1f)
                } else {
                    q.alpha = 0f
                }
                Unit
            }
        }
    }
}
