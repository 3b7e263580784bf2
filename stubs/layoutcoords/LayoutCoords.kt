// Stand-in for Compose's layout coordinates and alignment lines under the names decompiled app/app/shared/SharedHelpers.kt gives them.
package layoutcoords

import geometry.Offsets
import geometry.Rect
import uinode.Coordinator

/** A line a child reports for its parent to align on. */
open class AlignmentLine(val name: String)

/** A line at a y position (a baseline, for example). */
class HorizontalAlignmentLine(name: String) : AlignmentLine(name)

/** Where a layout sits: [localToRoot] maps a packed local offset to the root's. */
interface Coordinates {
    fun localToRoot(relativeToLocal: Long): Long
}

object CoordinatesExt {
    /** The coordinator's bounds in window coordinates: its corners mapped to the window. */
    fun boundsInWindow(coordinator: Coordinator): Rect {
        val topLeft = coordinator.localToWindow(Offsets.pack(0f, 0f))
        val bottomRight = coordinator.localToWindow(Offsets.pack(coordinator.width.toFloat(), coordinator.height.toFloat()))
        return Rect(Offsets.x(topLeft), Offsets.y(topLeft), Offsets.x(bottomRight), Offsets.y(bottomRight))
    }
}
