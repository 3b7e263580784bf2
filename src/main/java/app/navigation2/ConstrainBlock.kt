/*
 * Acts as a ConstrainScope block that centres a composable horizontally in its parent. It pins the
 * composable to the parent's top for kind 0 and to its bottom for any other kind. The companion
 * shares one instance of each as static fields for Java.
 */
package app.navigation2

import androidx.constraintlayout.compose.ConstrainScope

class ConstrainBlock(val kind: Int) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        when (kind) {
            0 -> scope.apply {
                val center = parent
                start.linkTo(center.start)
                top.linkTo(center.top)
                end.linkTo(center.end)
            }

            else -> scope.apply {
                val center = parent
                start.linkTo(center.start)
                end.linkTo(center.end)
                bottom.linkTo(center.bottom)
            }
        }
    }

    companion object {
        @JvmField
        val linkToParentTop = ConstrainBlock(0)

        @JvmField
        val linkToParentBottom = ConstrainBlock(1)
    }
}
