/*
 * These tests click a ShareAndPipClickListener over a started BaseVideoView that is 1280 by 720
 * and has a media controller. Without the override flag, the click copies the video size into the
 * params' pipDimensions, hides the controller and reports no error. With the flag, the press is
 * passed to the second view's playerState instead, and the size and controller are left alone.
 * buildPipParams takes its aspect ratio from pipDimensions and its actions from whether the video
 * is playing.
 */
package videoplayback

import android.util.Rational
import androidx.activity.ComponentActivity
import app.controls.CustomControlsPresenter
import app.drm.CustomControlsParams
import app.drm.ShareAndPipClickListener
import app.pip.PipConfig
import app.pip.buildPipParams
import com.brightcove.player.mediacontroller.BrightcoveMediaController
import com.brightcove.player.model.Video
import com.brightcove.player.view.BaseVideoView
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.BrightcoveIxreNo
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.FirebaseIxreNo
import com.welravel.digitalcontent.brightcoveplayer.analytics.datamodels.OvpIxreNo
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackType
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The inline player's picture-in-picture button and the PiP parameters it builds. */
@RunWith(RobolectricTestRunner::class)
class PipButtonTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * Started, sized and given a controller so the listener has a size to copy and a controller to
     * hide.
     */
    private val baseView = BaseVideoView(activity).apply {
        add(Video("v-1", "ref-1"))
        start()
        setVideoSize(1280, 720)
        setMediaController(BrightcoveMediaController(this, 0))
    }
    private val skyView = SkyBrightcoveVideoView(activity, null)
    private val errors = mutableListOf<Throwable>()
    /**
     * The error handler collects throwables so the first test can check that none occurred.
     */
    private val presenter = CustomControlsPresenter({}, {}, shouldTransferVideoHold = true, errorHandler = { errors += it })

    private fun params(overridePip: Boolean) = VideoParams(
        accountId = "acc", customControlsParams = CustomControlsParams(shouldOverridePipButtonBehaviour = overridePip),
        playbackType = PlaybackType.PLAYBACK_WITHOUT_TOKEN, layoutResId = 0,
        ovpAnalytics = OvpIxreNo(BrightcoveIxreNo("acc"), FirebaseIxreNo(false))
    )

    @After
    fun tearDown() = stopKoin()

    @Test
    fun thePipButtonTakesTheVideoSizeHidesTheControlsAndEntersPip() {
        val video = params(overridePip = false)
        ShareAndPipClickListener(video, skyView, presenter, baseView).onClick(null)

        // The width and height match the setVideoSize values.
        assertEquals(1280, video.pipDimensions.width)
        assertEquals(720, video.pipDimensions.height)
        assertFalse(baseView.brightcoveMediaController.isShowing)
        assertTrue(errors.isEmpty())
        // Without the override the second view's playerState is not involved.
        assertTrue(skyView.playerState.pipOverrides.isEmpty())
    }

    @Test
    fun withTheOverrideThePlayerStateHandlesThePress() {
        val video = params(overridePip = true)
        ShareAndPipClickListener(video, skyView, presenter, baseView).onClick(null)

        // With the override the VideoParams are handed to the playerState.
        assertEquals(listOf(video), skyView.playerState.pipOverrides)
        // The video's size was not copied, so the width is not 1280.
        assertEquals(16, video.pipDimensions.width)
        // The controller is not hidden when the override handles the press.
        assertTrue(baseView.brightcoveMediaController.isShowing)
    }

    @Test
    fun pipParamsKeepTheVideoRatioAndOfferThePauseWhilePlayingOrPlayWhilePaused() {
        val video = params(overridePip = false).apply { pipDimensions.width = 1280; pipDimensions.height = 720 }
        val playing = buildPipParams(PipConfig(isPlaying = true, transferVideo = true, autoEnter = false), baseView, video)
        // android.util.Rational compares reduced values, so this checks the 16:9 ratio of 1280 by
        // 720.
        assertEquals(Rational(1280, 720), playing.aspectRatio)
        // While playing the actions are Pause then Close; when paused, Play then Close.
        assertEquals(listOf("Pause", "Close"), playing.actions.map { it.title.toString() })

        val paused = buildPipParams(PipConfig(isPlaying = false, transferVideo = false, autoEnter = true), baseView, video)
        assertEquals(listOf("Play", "Close"), paused.actions.map { it.title.toString() })
    }
}
