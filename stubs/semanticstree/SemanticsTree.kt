// Stand-in for Compose's semantics-tree internals under the names decompiled app/app/shared/SharedHelpers.kt gives them: a node's children, coordinator and configuration, and the property keys it looks up (the real ones).
package semanticstree

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import uinode.Coordinator

interface SemanticsNode {
    fun getChildren(includeReplacedSemantics: Boolean, includeFakeNodes: Boolean, includeDeactivatedNodes: Boolean): List<SemanticsNode>

    fun findCoordinator(): Coordinator?

    val config: SemanticsConfig
}

class SemanticsConfig(val props: Map<Any, Any?>)

object SemanticsKeys {
    val Invisible: SemanticsPropertyKey<Unit> = SemanticsProperties.InvisibleToUser
    val Hidden: SemanticsPropertyKey<Unit> = SemanticsPropertyKey("HideFromAccessibility")
    val Scrollable = SemanticsProperties.VerticalScrollAxisRange
}
