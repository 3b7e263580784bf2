// Stand-in for compose-ui internals under scrambled names (requireLayoutNode, the node chain's outer coordinator, NodeCoordinator), built over the public requireLayoutCoordinates, as far as app/util/AppUtils.kt's drag-and-drop bounds check reads them.
package I0

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.requireLayoutCoordinates

/** requireLayoutNode. */
object g_2 {
    @JvmStatic
    fun m(node: Modifier.Node): LayoutNodeView = LayoutNodeView(node)
}

/** The layout node: its node chain [i0]. */
class LayoutNodeView(node: Modifier.Node) {
    @JvmField val i0 = NodeChainView(node)
}

/** The node chain: its outer coordinator [c]. */
class NodeChainView(node: Modifier.Node) {
    @JvmField val c: Any = v_2(node)
}

/** NodeCoordinator: its tail node [v0], size [c] (width high, height low 32 bits) and W (local to root). */
class v_2(private val node: Modifier.Node) {
    @JvmField val v0 = AttachState(node)

    val c: Long
        get() {
            val size = node.requireLayoutCoordinates().size
            return (size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL)
        }

    fun W(relativeToLocal: Long): Long {
        val local = Offset(p0.c_2.d(relativeToLocal), p0.c_2.e(relativeToLocal))
        val root = node.requireLayoutCoordinates().localToRoot(local)
        return p0.c_2.pack(root.x, root.y)
    }
}

/** A node's attach flag [Y]. */
class AttachState(private val node: Modifier.Node) {
    val Y: Boolean get() = node.isAttached
}
