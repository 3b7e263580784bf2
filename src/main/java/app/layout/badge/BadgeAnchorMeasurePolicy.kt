/*
 * Measures a layout in one of two ways chosen by mode. For modes 0 through 10, set by the first
 * constructor, a MeasureBlock measures all children against a ConstraintSet and returns a packed
 * size and a MeasurerPlacement that places them. Any other mode, which the four-holder constructor
 * fixes at 11, measures the children whose layout ids are "badge" and "anchor", sizes the layout
 * to the anchor, passes on its two alignment lines and hands placement to BadgeContent.
 */
package app.layout.badge

import androidx.compose.ui.layout.a_2
import app.ui.BadgeContent
import constraint.ConstraintSet
import constraint.MeasureBlock
import layout.AlignmentLines
import layout.LayoutMeasurePolicy
import layout.Measurable
import layout.MeasureResult
import layout.MeasureScope
import runtime.MutableState
import runtime.ValueHolder
import unit.MeasureConstraints

class BadgeAnchorMeasurePolicy : LayoutMeasurePolicy {
    /**
     * Values 0 through 10 take the MeasureBlock branch; anything else takes the badge and anchor
     * branch.
     */
    val mode: Int
    val visibilityState: MutableState<*>
    /**
     * Typed Any because it holds a MeasureBlock or a ValueHolder depending on the constructor;
     * measure casts it to match mode.
     */
    val label: Any
    val badgeState: Any
    val anchorState: MutableState<*>

    constructor(
        visibilityState: MutableState<*>,
        label: MeasureBlock,
        badgeState: ConstraintSet,
        anchorState: MutableState<*>,
        mode: Int,
    ) {
        this.mode = mode
        this.visibilityState = visibilityState
        this.label = label
        this.badgeState = badgeState
        this.anchorState = anchorState
    }

    constructor(
        visibilityState: ValueHolder<*>,
        anchorState: ValueHolder<*>,
        label: ValueHolder<*>,
        badgeState: ValueHolder<*>,
    ) {
        mode = 11
        this.visibilityState = visibilityState
        this.anchorState = anchorState
        this.label = label
        this.badgeState = badgeState
    }

    override fun measure(
        scope: MeasureScope,
        measurables: List<Measurable>,
        constraints: Long
    ): MeasureResult {
        when (mode) {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 -> {
                // value is read only for its side effect
                visibilityState.value
                val layoutDirection = scope.layoutDirection
                val constraintSet = badgeState as ConstraintSet
                // The Long result carries both dimensions; for example 0x00000064_00000032 unpacks
                // below to width 100 and height 50.
                val size = (label as MeasureBlock).measureLayout(constraints, layoutDirection, constraintSet, measurables)
                anchorState.value
                val placement = MeasurerPlacement(label as MeasureBlock, measurables, mode)
                // width is packed into the high and height into the low 32 bits
                return scope.layout((size shr 32).toInt(), (size and 0xffffffffL).toInt(), emptyMap(), placement)
            }
            else -> {
                // children are picked by their layout id
                val badgePlaceable = measurables.first { a_2.a(it) == "badge" }
                    .measure(MeasureConstraints.copy(constraints, 0, 0, 0, 0, 11))
                // The anchor gets the incoming constraints unchanged and its size becomes the
                // layout size; first throws if no child has the id.
                val anchorPlaceable = measurables.first { a_2.a(it) == "anchor" }.measure(constraints)
                val firstLine = AlignmentLines.First
                val firstBaseline = anchorPlaceable.get(firstLine)
                val secondLine = AlignmentLines.Second
                val secondBaseline = anchorPlaceable.get(secondLine)
                return scope.layout(
                    anchorPlaceable.width,
                    anchorPlaceable.height,
                    mapOf(Pair(firstLine, firstBaseline), Pair(secondLine, secondBaseline)),
                    BadgeContent(
                        badgePlaceable,
                        scope,
                        anchorPlaceable,
                        visibilityState as ValueHolder<*>,
                        anchorState as ValueHolder<*>,
                        label as ValueHolder<*>,
                        badgeState as ValueHolder<*>
                    )
                )
            }
        }
    }
}
