package network

import androidx.compose.ui.layout.Placeable

/**
 * The placement step of a layout that measured one child: places [placeable] at the layout's
 * origin, as measured. [kind] names the layout that built it (6: a top tab measuring its width).
 */
class PlacementBlock(val placeable: Placeable, val kind: Int) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) { placeable.placeRelative(0, 0) }
    }
}
