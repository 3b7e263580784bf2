package app.carousel

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class CarouselDrawContentOverlay(
    private val painter: Brush,
    private val mode: Int,
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        // Content must be drawn before the rectangle, because SrcAtop keeps only pixels where
        // content already exists.
        drawScope.drawContent()
        // Paints the gradient only where the content has already been drawn
        drawScope.drawRect(
            brush = painter,
            blendMode = BlendMode.SrcAtop,
        )
    }
}
