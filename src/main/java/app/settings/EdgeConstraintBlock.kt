package app.settings

import work.impl.ConstraintSetter
import base.UnitValue
import constraints.ConstraintAnchor
import constraints.ConstraintRef
import constraints.ConstraintScope
import functions.Callback1
import kotlin.jvm.internal.Lambda
import linking.ConstraintLinker

/**
 * Start and end both link to anchor with no margin. Only the vertical link depends on variant:
 * variant 0 links bottom to ref.top, any other links top to ref.bottom. margin applies to that
 * vertical link only.
 */
class EdgeConstraintBlock(
    @JvmField val anchor: ConstraintAnchor,
    @JvmField val ref: ConstraintRef,
    @JvmField val margin: Float,
    @JvmField val variant: Int
) : Lambda<Any?>(1), Callback1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = o as ConstraintScope
                ConstraintSetter.link(scope.start, anchor, 0.0f, 6)
                ConstraintSetter.link(scope.end, anchor, 0.0f, 6)
                ConstraintLinker.link(scope.bottom, ref.top, margin, 4)
                return UnitValue.INSTANCE
            }
            else -> {
                val scope = o as ConstraintScope
                ConstraintSetter.link(scope.start, anchor, 0.0f, 6)
                ConstraintSetter.link(scope.end, anchor, 0.0f, 6)
                ConstraintLinker.link(scope.top, ref.bottom, margin, 4)
                return UnitValue.INSTANCE
            }
        }
    }
}
