package app.settings

import work.impl.ConstraintSetter
import base.UnitValue
import constraints.ConstraintAnchor
import constraints.ConstraintRef
import constraints.ConstraintScope
import constraints.ConstraintValue
import functions.Callback1
import kotlin.jvm.internal.Lambda
import linking.ConstraintLinker

/**
 * The constructor's argument order picks the variant. (ref, anchor) gives 1 and (anchor, ref)
 * gives 0, so swapping arguments at a call site changes the constraints, not just names.
 */
class SpreadConstraintBlock : Lambda<Any?>, Callback1<Any?, Any?> {

    @JvmField
    val variant: Int

    @JvmField
    val ref: ConstraintRef

    @JvmField
    val anchor: ConstraintAnchor

    constructor(ref: ConstraintRef, anchor: ConstraintAnchor) : super(1) {
        this.variant = 1
        this.ref = ref
        this.anchor = anchor
    }

    constructor(anchor: ConstraintAnchor, ref: ConstraintRef) : super(1) {
        this.variant = 0
        this.anchor = anchor
        this.ref = ref
    }

    /**
     * Variant 0 links start to anchor and top to ref.bottom. Variant 1 spans start from ref.end to
     * anchor, uses a "spread" height, and stores vBias 1.0 in scope.state.
     */
    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = o as ConstraintScope
                ConstraintSetter.link(scope.start, anchor, 0.0f, 6)
                ConstraintLinker.link(scope.top, ref.bottom, 0.0f, 6)
                return UnitValue.INSTANCE
            }
            else -> {
                val scope = o as ConstraintScope
                ConstraintSetter.link(scope.start, ref.end, 0.0f, 6)
                ConstraintSetter.link(scope.end, anchor, 0.0f, 6)
                scope.setHeight(ConstraintValue("spread"))
                if (!1.0f.isNaN()) {
                    scope.state.putFloat("vBias", 1.0f)
                }
                return UnitValue.INSTANCE
            }
        }
    }
}
