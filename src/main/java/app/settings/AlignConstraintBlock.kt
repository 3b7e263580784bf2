package app.settings

import work.impl.ConstraintSetter
import base.UnitValue
import constraints.ChainScope
import constraints.ConstraintScope
import functions.Callback1
import kotlin.jvm.internal.Lambda
import linking.ConstraintLinker

/**
 * Variant 0 expects a ConstraintScope; every other variant expects a ChainScope, otherwise
 * ClassCastException. margin lands on exactly one link per variant: end in 0, top in 1, bottom
 * otherwise. Other links use 0.
 */
class AlignConstraintBlock(
    @JvmField val variant: Int,
    @JvmField val margin: Float
) : Lambda<Any?>(1), Callback1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = o as ConstraintScope
                val parent = scope.parent
                ConstraintSetter.link(scope.end, parent.end, margin, 4)
                ConstraintLinker.link(scope.top, parent.top, 0.0f, 6)
                return UnitValue.INSTANCE
            }
            1 -> {
                val chain = o as ChainScope
                val parent = chain.parent
                ConstraintLinker.link(chain.top, parent.top, margin, 4)
                ConstraintLinker.link(chain.bottom, parent.bottom, 0.0f, 6)
                return UnitValue.INSTANCE
            }
            else -> {
                val chain = o as ChainScope
                ConstraintLinker.link(chain.bottom, chain.parent.bottom, margin, 4)
                return UnitValue.INSTANCE
            }
        }
    }
}
