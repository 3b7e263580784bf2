package tabs

import G0.K_2
import G0.N_2
import X.a0_2
import network.PlacementBlock

// Measures the content once, optionally records its width in dp, then places it as measured.
class TabWidthMeasurer(
    val density: Float,
    val widthState: a0_2,
    val measureWidth: Boolean
) : Um.f_2 {
    override fun invoke(
        scope: Any?,
        measurable: Any?,
        constraints: Any?
    ): Any? {
        val measureScope = scope as N_2
        val measured = measurable as K_2
        val limits = constraints as f1.a_2
        val placeable = measured.L(limits.a)
        if (measureWidth) {
            // Converts the measured pixel width to dp, e.g. 300 px at density 2.5 gives 120 dp.
            // Later measurements overwrite the recorded value.
            widthState.value = f1.e_2(placeable.a_3 / density)
        }
        return measureScope.V(placeable.a_3, placeable.b, Hm.z_2.a, PlacementBlock(placeable, 6))
    }
}
