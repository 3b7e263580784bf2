/*
 * These tests click a PlayPauseClickListener built over a BaseVideoView that holds one video and a
 * CustomControlsPresenter. The presenter's tracker wraps a RecordingMediaTracker, and the
 * VideoParams switch Adobe tracking on or off. Each click toggles the view between playing and
 * paused. The recording tracker's event names show which pauses were reported.
 */
package videoplayback

import org.robolectric.RuntimeEnvironment
import app.controls.CustomControlsPresenter
import app.drm.CustomControlsParams
import app.drm.PlayPauseClickListener
import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.RecordingMediaTracker
import com.brightcove.player.model.Video
import com.brightcove.player.view.BaseVideoView
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.BrightcoveIxreNo
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.FirebaseIxreNo
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.OvpIxreNo
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.VideoAnalyticsParams
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackType
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The inline player's play/pause button: it toggles playback and reports a pause to Adobe once while tracking is on. */
@RunWith(RobolectricTestRunner::class)
class InlinePlayPauseTest {
    /**
     * One video is added so start() has something to play.
     */
    private val view = BaseVideoView(RuntimeEnvironment.getApplication()).apply { add(Video("v-1", "ref-1")) }
    /**
     * The cast gives access to the recorded events.
     */
    private val tracker = Media.createTracker() as RecordingMediaTracker
    /**
     * The two empty lambdas are the presenter's callbacks; only the tracker matters to these
     * tests.
     */
    private val presenter = CustomControlsPresenter({}, {}, tracker = CustomControlsPresenter.Tracker(tracker))

    /**
     * Each call builds a new listener over the same view and presenter, differing only in whether
     * Adobe tracking is on.
     */
    private fun button(adobeOn: Boolean) = PlayPauseClickListener(
        view, presenter,
        VideoParams(
            accountId = "acc", customControlsParams = CustomControlsParams(), playbackType = PlaybackType.PLAYBACK_WITHOUT_TOKEN,
            layoutResId = 0, ovpAnalytics = OvpIxreNo(BrightcoveIxreNo("acc"), FirebaseIxreNo(false)),
            analytics = VideoAnalyticsParams(VideoAnalyticsParams().adobeParams.copy(isEnabled = adobeOn))
        )
    )

    @After
    fun tearDown() {
        stopKoin()
        // Clears the trackers Media has created so they do not carry into the next test.
        Media.trackers.clear()
    }

    @Test
    fun repeatedPausesAreReportedOnceAndPlayResumes() {
        val button = button(adobeOn = true)
        // Starting the view first makes the first click a pause.
        view.start()
        button.onClick(null)
        assertFalse(view.isPlaying)
        button.onClick(null)
        assertTrue(view.isPlaying)
        button.onClick(null)
        assertFalse(view.isPlaying)
        // Three clicks give pause, play, pause, yet only one "pause" event is recorded: the second
        // pause is not reported again, and play reports nothing.
        assertEquals(listOf("pause"), tracker.events.map { it.name })
    }

    @Test
    fun withAdobeTrackingOffThePauseIsNotReported() {
        view.start()
        button(adobeOn = false).onClick(null)
        assertFalse(view.isPlaying)
        // The pause still happens with tracking off; only the report is skipped.
        assertTrue(tracker.events.isEmpty())
    }
}
