/*
 * Two-purpose callback selected by kind. Kind 0 treats the value as LayoutCoordinates and the
 * target as LoginScreenState and stores sizes. Any other kind treats them as a ConstrainScope and
 * a layout reference and constrains an element. A value or target of the wrong type makes the
 * casts throw ClassCastException.
 */
package app.login.compose

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import app.preferences.ui.LoginScreenState
import app.util.normalizeSize

class SizeUpdater(
    private val target: Any,
    private val isSmall: Boolean,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            // Records the measured width and a fraction of the measured height
            0 -> {
                val it = value as LayoutCoordinates
                val state = target as LoginScreenState
                state.width.intValue = normalizeSize(it.size.width)
                val factor = if (isSmall) 0.02 else 0.05
                // Example: a normalized height of 800 gives 16 when isSmall and 40 otherwise;
                // toInt drops any fraction.
                state.height.intValue =
                    (normalizeSize(it.size.height) * factor).toInt()
            }
            // Places a 16:9 element between the parent start and the given reference
            else -> {
                val scope = value as ConstrainScope
                val barrier = target as ConstrainedLayoutReference
                with(scope) {
                    end.linkTo(barrier.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    // Width is 20% of the available space when isSmall, otherwise 50%; height then
                    // follows from the 16:9 ratio.
                    val multiplier = if (isSmall) 0.2f else 0.5f
                    width = Dimension.percent(multiplier)
                    height = Dimension.ratio("16:9")
                }
            }
        }
    }
}
