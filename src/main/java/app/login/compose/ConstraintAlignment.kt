/*
 * Supplies a ConstraintLayout constraint block that pins an element's top 16 dp below one of two
 * guidelines.
 */
package app.login.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstraintAlignment(
    private val isCompact: Boolean,
    private val topGuideline: ConstrainedLayoutReference,
    private val bottomGuideline: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Compact layouts anchor to the top guideline; any other layout anchors to the bottom
            // guideline.
            if (isCompact) {
                top.linkTo(topGuideline.bottom, 16.dp)
            } else {
                top.linkTo(bottomGuideline.bottom, 16.dp)
            }
        }
    }
}
