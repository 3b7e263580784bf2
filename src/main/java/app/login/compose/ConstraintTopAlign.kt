/*
 * Constraint block that pins an element's bottom edge to its parent's bottom edge.
 */
package app.login.compose

import androidx.constraintlayout.compose.ConstrainScope

object ConstraintTopAlign : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) { bottom.linkTo(parent.bottom) }
    }
}
