package app.layout.badge

import constraints.ConstraintLinker
import l1.f_2
import l1.i_2

class ConstrainToTopAnchor(
    val anchor: i_2,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val scope = p1 as f_2
        // This targets scope.d like the start variant, but passes 8 and 4 instead of 0f and 6.
        ConstraintLinker.link(scope.d, anchor, 8f, 4)
        return Unit
    }
}
