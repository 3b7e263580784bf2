/*
 * Gives a view built on its own an empty item and an error listener, then drives two
 * VideoViewCallback instances: one created with 0 gets a loaded Video and one created with 1 gets
 * an AuthException. The first must set the video and start it; the second must set a
 * GeoRestrictedError and report it.
 */
package playerview

import com.brightcove.player.model.Video
import com.welravel.digitalcontent.brightcoveplayer.datamodels.EmptyVideoParams
import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView
import app.error.GeoRestrictedError
import exceptions.AuthException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The inline view's catalog callbacks: a loaded video is added and started; an auth failure maps its code to the error shown. */
@RunWith(RobolectricTestRunner::class)
class VideoViewCallbackTest {
    @After fun stop() { stopKoin() }

    @Test
    fun addsTheLoadedVideoAndMapsAuthCodes() {
        val view = SkyBrightcoveVideoView(RuntimeEnvironment.getApplication(), null)
        view.currentItem = EmptyVideoParams().build()
        val reports = mutableListOf<Any?>()
        view.errorListener = SkyBrightcoveVideoView.ErrorListener { _, report -> reports.add(report) }

        VideoViewCallback(view, 0).invoke(Video("1", "ref-1"))
        assertEquals("ref-1", view.videoView.currentVideo?.referenceId)
        assertTrue(view.videoView.isPlaying)

        VideoViewCallback(view, 1).invoke(AuthException("AUTH_4013"))
        assertEquals(GeoRestrictedError(), view.lastError)
        // Exactly one report shows the listener fired for the auth failure but not for the loaded
        // video.
        assertEquals(1, reports.size)
    }
}
