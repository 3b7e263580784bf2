/*
 * Places an element's top edge at its parent's bottom edge.
 */
package app.bravolia

import androidx.constraintlayout.compose.ConstrainScope

object InstanceConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.bottom)
    }
}
