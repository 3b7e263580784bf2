/*
 * Tints drawn content with a brush in two stages. Kind 0 takes a CacheDrawScope and registers a
 * kind 1 copy as its content draw block. Kind 1 draws the content, then the brush over it.
 */
package app.compose

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class DrawModifierLambda(
    val brush: Brush,
    val kind: Int
): (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                (p1 as CacheDrawScope).onDrawWithContent(
                    DrawModifierLambda(brush, 1) as (ContentDrawScope.() -> Unit)
                )
            }
            else -> {
                with(p1 as ContentDrawScope) {
                    drawContent()
                    // paints the brush only where the content was drawn
                    drawRect(brush, blendMode = BlendMode.SrcAtop)
                }
            }
        }
    }
}
