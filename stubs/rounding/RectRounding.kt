// Stand-in for Compose's Rect.roundToIntRect under the name decompiled app/app/shared/SharedHelpers.kt gives it.
package rounding

import androidx.compose.ui.unit.IntRect
import geometry.Rect
import kotlin.math.roundToInt

object RectRounding {
    fun toIntRect(rect: Rect): IntRect = IntRect(rect.left.roundToInt(), rect.top.roundToInt(), rect.right.roundToInt(), rect.bottom.roundToInt())
}
