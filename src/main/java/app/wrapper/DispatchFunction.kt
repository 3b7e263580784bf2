/*
 * Wraps a composable call as a two-argument Compose lambda whose invoke ignores its changed
 * argument and passes the stored name and flags to one of four targets picked by mode.
 */
package app.wrapper

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import components.ConfigRepository
import components.Placeholders
import components.SizeUtils
import kotlin.jvm.internal.Lambda
import layout.LayoutHelpers

class DispatchFunction(
    val name: String,
    val flags: Int,
    val mode: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    // Re-runs the selected composable with the forced-recompose bit set in its flags
    override fun invoke(composer: Composer, changed: Int) {
        // Modes 0, 1 and 2 pick fixed targets; any other value, such as 7, falls through to
        // SizeUtils.fill.
        when (mode) {
            0 -> LayoutHelpers.draw(name, composer, updateChangedFlags(flags or 1))
            1 -> ConfigRepository.bind(name, composer, updateChangedFlags(flags or 1))
            2 -> Placeholders.show(name, composer, updateChangedFlags(flags or 1))
            else -> SizeUtils.fill(name, composer, updateChangedFlags(flags or 1))
        }
    }
}
