package app.layout.badge

import constraints.ConstraintLinker
import l1.f_2
import l1.g_2

class ConstrainToEndAnchorB(
    val anchor: g_2,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val scope = p1 as f_2
        // This is identical to ConstrainToEndAnchorA, linking scope.f to anchor.d with 8f and 4.
        ConstraintLinker.link(scope.f, anchor.d, 8f, 4)
        return Unit
    }
}
