/*
 * Acts as a ConstrainScope block that places a composable against the chain reference. Kind 0
 * links all four sides to the chain and also ties the top to the chain's bottom.
 */
package app.navigation2

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ChainConstraint(val chain: ConstrainedLayoutReference, val kind: Int) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        when (kind) {
            0 -> scope.apply {
                linkTo(start = chain.start, top = chain.top, end = chain.end, bottom = chain.bottom)
                top.linkTo(chain.bottom)
            }

            else -> scope.apply {
                width = Dimension.matchParent
                height = Dimension.wrapContent
                top.linkTo(chain.bottom, margin = 16.dp)
            }
        }
    }
}
