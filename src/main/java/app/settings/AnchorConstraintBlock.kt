package app.settings

import work.impl.ConstraintSetter
import base.UnitValue
import constraints.ConstraintAnchor
import constraints.ConstraintScope
import functions.Callback1
import kotlin.jvm.internal.Lambda
import linking.ConstraintLinker

/**
 * Variant 0 links only end to anchor, and 1 links only start. Any other value links both edges to
 * anchor and also pins top and bottom to the parent. Every link uses margin 0.
 */
class AnchorConstraintBlock(
    @JvmField val anchor: ConstraintAnchor,
    @JvmField val variant: Int
) : Lambda<Any?>(1), Callback1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = o as ConstraintScope
                ConstraintSetter.link(scope.end, anchor, 0.0f, 6)
            }
            1 -> {
                val scope = o as ConstraintScope
                ConstraintSetter.link(scope.start, anchor, 0.0f, 6)
            }
            else -> {
                val scope = o as ConstraintScope
                ConstraintSetter.link(scope.start, anchor, 0.0f, 6)
                ConstraintSetter.link(scope.end, anchor, 0.0f, 6)
                val parent = scope.parent
                ConstraintLinker.link(scope.bottom, parent.bottom, 0.0f, 6)
                ConstraintLinker.link(scope.top, parent.top, 0.0f, 6)
            }
        }
        return UnitValue.INSTANCE
    }
}
