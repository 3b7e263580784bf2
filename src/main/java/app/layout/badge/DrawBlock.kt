/*
 * When invoked with a semantics scope, attaches the stored MeasureBlock to it through
 * MeasureSemantics.
 */
package app.layout.badge

import constraint.MeasureBlock
import constraint.MeasureSemantics
import semantics.SemanticsScope

class DrawBlock(
    val drawer: MeasureBlock,
    val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        MeasureSemantics.attach(scope as SemanticsScope, drawer)
    }
}
