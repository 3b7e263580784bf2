/*
 * A media3 renderer that claims only formats whose id is "thumbnails" and does nothing else.
 * render is empty, and isReady and isEnded always return false, so the player never waits on it or
 * considers it finished.
 */
package app.thumbnail

import androidx.media3.common.Format
import androidx.media3.exoplayer.BaseRenderer
import androidx.media3.exoplayer.RendererCapabilities

class ThumbnailFormatSupport(
    order: Int
) : BaseRenderer(order) {
    /**
     * Only formats whose id equals "thumbnails" are handled (4); every other format is unsupported (0).
     */
    override fun supportsFormat(format: Format): Int =
        if (format.id == "thumbnails") RendererCapabilities.create(
            4,
            0,
            0,
        ) else RendererCapabilities.create(0, 0, 0)

    /**
     * The simple class name, "ThumbnailFormatSupport", is the name this renderer reports.
     */
    override fun getName(): String = ThumbnailFormatSupport::class.java.simpleName
    override fun isReady(): Boolean = false
    override fun isEnded(): Boolean = false
    override fun render(position: Long, duration: Long) {}
}
