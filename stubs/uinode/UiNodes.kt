// Stand-in for Compose's layout-node internals (LayoutNode, NodeCoordinator, LookaheadDelegate, a placeable in lookahead) under the names decompiled app/app/shared/SharedHelpers.kt gives them: the members it walks.
package uinode

import layoutcoords.AlignmentLine

interface LayoutNode {
    fun parent(): LayoutNode?

    /** The nearest lookahead root above or at this node, if any. */
    val lookaheadRoot: LayoutNode?

    val nodes: NodeChain
}

class NodeChain(val outerCoordinator: Coordinator)

interface Coordinator {
    val layoutNode: LayoutNode
    val width: Int
    val height: Int

    fun lookaheadDelegate(): LookaheadDelegate?

    /** True when the layer draws nothing (alpha 0). */
    fun isTransparent(): Boolean

    fun localToWindow(relativeToLocal: Long): Long
}

class LookaheadDelegate(val coordinator: Coordinator)

interface MeasureResult {
    val alignmentLines: Map<AlignmentLine, Int>
}

/** A placeable measured in lookahead: its child, measure result, packed position and placing flags. */
abstract class LookaheadPlaceable {
    abstract val child: LookaheadPlaceable?
    abstract val measureResult: MeasureResult

    /** x in the high 32 bits, y in the low. */
    abstract val position: Long
    var isShallowPlacing: Boolean = false
    var isPlacingForAlignment: Boolean = false

    /** The line's position in this placeable, Int.MIN_VALUE when it has none. */
    abstract fun alignmentLinePosition(alignmentLine: AlignmentLine): Int

    /** Places the content again. */
    abstract fun replace()
}
