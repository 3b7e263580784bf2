/*
 * Builds one of two ConstrainScope blocks from a reference and a vertical anchor. Variant 0 puts
 * the item's start on the anchor and its top under ref. Variant 1 stretches the item from ref's
 * end to the anchor, lets its height fill its constraints and sets vertical bias to 1.
 */
package app.settings

import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.Function1
import kotlin.jvm.internal.Lambda

class SpreadConstraintBlock : Lambda<Any?>, Function1<Any?, Any?> {

    @JvmField
    val variant: Int

    @JvmField
    val ref: ConstrainedLayoutReference

    @JvmField
    val anchor: ConstraintLayoutBaseScope.VerticalAnchor

    /**
     * Argument order alone picks the variant: (ref, anchor) gives 1 and (anchor, ref) gives 0, so
     * swapping arguments changes the layout.
     */
    constructor(ref: ConstrainedLayoutReference, anchor: ConstraintLayoutBaseScope.VerticalAnchor) : super(1) {
        this.variant = 1
        this.ref = ref
        this.anchor = anchor
    }

    constructor(anchor: ConstraintLayoutBaseScope.VerticalAnchor, ref: ConstrainedLayoutReference) : super(1) {
        this.variant = 0
        this.anchor = anchor
        this.ref = ref
    }

    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = o as ConstrainScope
                scope.start.linkTo(anchor)
                scope.top.linkTo(ref.bottom)
                return Unit
            }
            else -> {
                val scope = o as ConstrainScope
                scope.start.linkTo(ref.end)
                scope.end.linkTo(anchor)
                scope.height = Dimension.fillToConstraints
                if (!1.0f.isNaN()) {
                    scope.verticalBias = 1.0f
                }
                return Unit
            }
        }
    }
}
