// Stand-in for a scrollable-node visit (Compose's scroll-capture candidate) under the names decompiled app/app/shared/SharedHelpers.kt gives it: the node, its depth, its window bounds and coordinator, and the visitor told of each.
package traversal

import androidx.compose.ui.unit.IntRect
import semanticstree.SemanticsNode
import uinode.Coordinator

data class SemanticsVisit(val node: SemanticsNode, val depth: Int, val viewportBoundsInWindow: IntRect, val coordinator: Coordinator)

fun interface SemanticsVisitor {
    fun invoke(item: SemanticsVisit)
}
