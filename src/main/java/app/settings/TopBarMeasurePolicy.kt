/*
 * Measures and places children in one of two ways, chosen by kind. Kinds 0 to 3 read a
 * ValueHolder, let a LayoutMeasurer size the children against the limits with a LayoutSpec, and
 * unpack the returned Long into width and height. They then place children through a
 * ColumnLayoutLambda, and the last argument of that call (11 to 14) is the only difference between
 * them. Any other kind finds the navigationIcon, actionIcons and title children by layoutId and
 * gives the title whatever width the icons leave. It then lays out at the full maximum width, with
 * a height adjusted by a scroll offset.
 */
package app.settings

import androidx.compose.ui.layout.layoutId
import app.layout.badge.ColumnLayoutLambda
import app.ui.ScaleTranslateState
import app.ui.ScrollBinding
import app.ui.TopBarPlacement
import arrange.HorizontalArrangement
import arrange.VerticalArrangement
import collections.EmptyHeaders
import constraints.LayoutMeasurer
import constraints.LayoutSpec
import layout.AlignLines
import layout.LayoutChild
import layout.LayoutMeasurePolicy
import layout.LayoutResult
import layout.MeasureContext
import math.Rounding
import runtime.ValueHolder
import unit.Bounds

/**
 * Kinds 0–3 expect a ValueHolder, a LayoutMeasurer and a LayoutSpec in the three Any fields. Any
 * other kind expects a ScrollBinding, a HorizontalArrangement and a VerticalArrangement, otherwise
 * measure throws ClassCastException.
 */
class TopBarMeasurePolicy(
    @JvmField val stateHolder: Any,
    @JvmField val measurerOrHorizontal: Any,
    @JvmField val specOrVertical: Any,
    @JvmField val kind: Int
) : LayoutMeasurePolicy {

    override fun measure(scope: MeasureContext, list: List<LayoutChild>, limits: Long): LayoutResult {
        when (kind) {
            0 -> {
                (stateHolder as ValueHolder).value
                val layoutDirection = scope.layoutDirection
                val spec = specOrVertical as LayoutSpec
                val size = (measurerOrHorizontal as LayoutMeasurer).measure(limits, layoutDirection, spec, list)
                val measurer = measurerOrHorizontal as LayoutMeasurer
                val placement = ColumnLayoutLambda(measurer, list, 11)
                // Width is the high 32 bits of size and height the low 32 bits. For example, (360L
                // shl 32) or 120 lays out at 360 by 120.
                return scope.layout((size shr 32).toInt(), (size and 0xffffffffL).toInt(), EmptyHeaders.INSTANCE, placement)
            }
            1 -> {
                (stateHolder as ValueHolder).value
                val layoutDirection = scope.layoutDirection
                val spec = specOrVertical as LayoutSpec
                val size = (measurerOrHorizontal as LayoutMeasurer).measure(limits, layoutDirection, spec, list)
                val measurer = measurerOrHorizontal as LayoutMeasurer
                val placement = ColumnLayoutLambda(measurer, list, 12)
                return scope.layout((size shr 32).toInt(), (size and 0xffffffffL).toInt(), EmptyHeaders.INSTANCE, placement)
            }
            2 -> {
                (stateHolder as ValueHolder).value
                val layoutDirection = scope.layoutDirection
                val spec = specOrVertical as LayoutSpec
                val size = (measurerOrHorizontal as LayoutMeasurer).measure(limits, layoutDirection, spec, list)
                val measurer = measurerOrHorizontal as LayoutMeasurer
                val placement = ColumnLayoutLambda(measurer, list, 13)
                return scope.layout((size shr 32).toInt(), (size and 0xffffffffL).toInt(), EmptyHeaders.INSTANCE, placement)
            }
            3 -> {
                (stateHolder as ValueHolder).value
                val layoutDirection = scope.layoutDirection
                val spec = specOrVertical as LayoutSpec
                val size = (measurerOrHorizontal as LayoutMeasurer).measure(limits, layoutDirection, spec, list)
                val measurer = measurerOrHorizontal as LayoutMeasurer
                val placement = ColumnLayoutLambda(measurer, list, 14)
                return scope.layout((size shr 32).toInt(), (size and 0xffffffffL).toInt(), EmptyHeaders.INSTANCE, placement)
            }
            else -> {
                val size = list.size
                val fallbackOffset = 0
                for (index in 0 until size) {
                    val navigation = list[index]
                    // Only the first child with this id is used. If none matches, measure throws
                    // NoSuchElementException even when actionIcons and title exist.
                    if (navigation.layoutId == "navigationIcon") {
                        // Both icon groups are measured before the title, because the title's
                        // width limit is whatever they leave.
                        val navigationPlaced = navigation.measure(Bounds.copy(limits, 0, 0, 0, 0, 14))
                        val size1 = list.size
                        for (index1 in 0 until size1) {
                            val actions = list[index1]
                            if (actions.layoutId == "actionIcons") {
                                val actionsPlaced = actions.measure(Bounds.copy(limits, 0, 0, 0, 0, 14))
                                var maxTitleWidth: Int
                                // An unbounded maximum width passes straight through. Otherwise,
                                // for example, 360 − 48 − 96 = 216, while 360 − 200 − 200 = −40 is
                                // clamped to 0.
                                if (Bounds.maxWidth(limits) == Int.MAX_VALUE) {
                                    maxTitleWidth = Bounds.maxWidth(limits)
                                } else {
                                    maxTitleWidth = Bounds.maxWidth(limits) - navigationPlaced.width - actionsPlaced.width
                                    if (maxTitleWidth < 0) {
                                        maxTitleWidth = 0
                                    }
                                }
                                val size2 = list.size
                                for (index2 in 0 until size2) {
                                    val title = list[index2]
                                    if (title.layoutId == "title") {
                                        // The title gets maxTitleWidth in the argument where the
                                        // icon measurements pass 0.
                                        val titlePlaced = title.measure(Bounds.copy(limits, 0, maxTitleWidth, 0, 0, 12))
                                        val line = AlignLines.baseline
                                        // Int.MIN_VALUE marks a missing baseline, and it becomes
                                        // 0.
                                        val baseline = if (titlePlaced.get(line) != Int.MIN_VALUE) titlePlaced.get(line) else 0
                                        val holder = (stateHolder as ScrollBinding).holder
                                        // A null holder or null value gives an offset of 0.0. A
                                        // NaN offset falls back to fallbackOffset, which is 0; any
                                        // other offset is turned into an Int by Rounding.nearest.
                                        val scaleState = holder?.value as ScaleTranslateState?
                                        val offset = if (scaleState != null) scaleState.offset.read() else 0.0f
                                        val roundedOffset = if (!offset.isNaN()) Rounding.nearest(offset) else fallbackOffset
                                        // A bounded height adds the rounded offset, for example 64
                                        // + (−20) = 44. An unbounded maxHeight stays
                                        // Int.MAX_VALUE, so the addition cannot overflow.
                                        val height = if (Bounds.maxHeight(limits) == Int.MAX_VALUE) Bounds.maxHeight(limits) else Bounds.maxHeight(limits) + roundedOffset
                                        val width = Bounds.maxWidth(limits)
                                        val vertical = specOrVertical as VerticalArrangement
                                        val horizontal = measurerOrHorizontal as HorizontalArrangement
                                        // The placement receives the three measured children, the
                                        // computed height, the limits, the scope, both
                                        // arrangements and the title baseline.
                                        val placement = TopBarPlacement(navigationPlaced, height, titlePlaced, horizontal, limits, actionsPlaced, scope, vertical, baseline)
                                        return scope.layout(width, height, EmptyHeaders.INSTANCE, placement)
                                    }
                                }
                                // Reached when navigationIcon and actionIcons exist but no child
                                // has the layoutId title.
                                throw NoSuchElementException("Collection contains no element matching the predicate.")
                            }
                        }
                        // Reached when navigationIcon exists but no child has the layoutId
                        // actionIcons.
                        throw NoSuchElementException("Collection contains no element matching the predicate.")
                    }
                }
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            }
        }
    }
}
