package app.section

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A section header's parts, called in their compiled shape (with the caller's composer). */
object SectionHeader {
    /**
     * The line under a section header: [size] dp thick in [color] (a Color's packed value), drawn
     * with [composer]; its restart lambda is app/compose/AnimatedLambda.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun HeaderDivider(size: Float, changed: Int, color: Long, composer: Composer, modifier: Modifier) {
        val divider: @Composable () -> Unit = {
            HorizontalDivider(modifier, thickness = size.dp, color = Color(color.toULong()))
        }
        @Suppress("UNCHECKED_CAST")
        (divider as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
