/*
 * Checks that ThumbnailFormatSupport, built for the image track type, reports FORMAT_HANDLED for a
 * format with id "thumbnails" and FORMAT_UNSUPPORTED_TYPE for a format with another id.
 */
package videoplayback

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.exoplayer.RendererCapabilities
import app.thumbnail.ThumbnailFormatSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThumbnailFormatSupportTest {

    private val renderer = ThumbnailFormatSupport(C.TRACK_TYPE_IMAGE)

    @Test
    fun claimsOnlyTheThumbnailsTrack() {
        val thumbnails = Format.Builder().setId("thumbnails").build()
        val video = Format.Builder().setId("video-1").build()

        // supportsFormat returns packed capability flags, and getFormatSupport extracts the
        // format-support part before the comparison.
        assertEquals(C.FORMAT_HANDLED, RendererCapabilities.getFormatSupport(renderer.supportsFormat(thumbnails)))
        assertEquals(C.FORMAT_UNSUPPORTED_TYPE, RendererCapabilities.getFormatSupport(renderer.supportsFormat(video)))
    }
}
