package app.ui

class EdgeLineDrawer(val offset: Float, val kind: Int, val color: Long) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        if (kind == 0) {
            // horizontal line across the full width
            val drawScope = p1 as CanvasScope
            val strokeWidth = drawScope.toPx(offset)
            // The line sits at half the stroke width, so the whole stroke stays inside the top
            // edge. Example: a 4 px stroke is drawn at y 2 and covers 0..4.
            val centerY = drawScope.toPx(offset) / 2f
            val width = FloatSize.width(drawScope.size())
            CanvasScope.drawLine(drawScope, color, Offsets.of(0f, centerY), Offsets.of(width, drawScope.toPx(offset) / 2f), strokeWidth, 496)
        } else {
            // vertical line across the full height
            val drawScope = p1 as CanvasScope
            val strokeWidth = drawScope.toPx(offset)
            // Same rule for the left edge: x is half the stroke width.
            val centerX = drawScope.toPx(offset) / 2f
            val height = FloatSize.height(drawScope.size())
            CanvasScope.drawLine(drawScope, color, Offsets.of(centerX, 0f), Offsets.of(drawScope.toPx(offset) / 2f, height), strokeWidth, 496)
        }
    }
}
