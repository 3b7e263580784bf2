package app.settings

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.VerticalChainScope
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Function1
import kotlin.jvm.internal.Lambda

/**
 * Variant 0 expects a ConstrainScope; every other variant expects a VerticalChainScope, otherwise
 * ClassCastException. margin lands on exactly one link per variant: end in 0, top in 1, bottom
 * otherwise. Other links use 0.
 */
class AlignConstraintBlock(
    @JvmField val variant: Int,
    @JvmField val margin: Float
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = o as ConstrainScope
                val parent = scope.parent
                scope.end.linkTo(parent.end, margin.dp)
                scope.top.linkTo(parent.top)
                return Unit
            }
            1 -> {
                val chain = o as VerticalChainScope
                val parent = chain.parent
                chain.top.linkTo(parent.top, margin.dp)
                chain.bottom.linkTo(parent.bottom)
                return Unit
            }
            else -> {
                val chain = o as VerticalChainScope
                chain.bottom.linkTo(chain.parent.bottom, margin.dp)
                return Unit
            }
        }
    }
}
