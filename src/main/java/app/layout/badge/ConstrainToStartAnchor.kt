package app.layout.badge

import constraints.ConstraintLinker
import l1.f_2
import l1.i_2

class ConstrainToStartAnchor(
    val anchor: i_2,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val scope = p1 as f_2
        // Links scope.d to the anchor with 0f. The top variant passes 8 and 4 instead.
        ConstraintLinker.link(scope.d, anchor, 0f, 6)
        return Unit
    }
}
