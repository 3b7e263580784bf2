package ads.size

import app.util.Dimension

/** A side measured in pixels. */
data class PixelDimension(val px: Int) : Dimension {
    override fun toString() = px.toString()
}
