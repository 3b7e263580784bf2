/*
 * Checks that PipCloseAction, when the activity is in picture-in-picture and its first argument is
 * true, reports CLOSED with the session's stream position through onPipState, stores CLOSED in the
 * shared pipState, and calls closeStream only after main-looper time passes. The params callbacks
 * write into reported and closes, which both tests read. JUnit creates a new instance for each
 * test, so both start empty. The second test covers the two guards: if the activity is not in PiP,
 * or the first argument is false, nothing is reported, stored or closed.
 */
package videoplayback

import android.app.Activity
import android.app.PictureInPictureParams
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.effects.PipState
import app.player.session.PlayerSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import player.session.PipCloseAction
import player.session.PlayerControlsParams
import java.time.Duration

/** Dismissing the PiP window reports CLOSED with the session's position, then closes the stream. */
@RunWith(RobolectricTestRunner::class)
class PipCloseActionTest {
    /**
     * Stops the global Koin context so the next test can start it again.
     */
    @After fun stop() { stopKoin() }

    /**
     * Each onPipState call appends a (state, seconds) pair, so the assertion also checks that the
     * action reports exactly once.
     */
    private val reported = mutableListOf<Pair<Any?, Any?>>()
    private var closes = 0
    private val params = PlayerControlsParams(
        closeStream = { closes++ }, maximiseStream = {}, minimiseStream = {}, onWatchLiveClick = {}, enterInternalPip = {},
        isActive = true, logError = {}, showPip = true, showCaptions = false, muteAudio = {},
        onPipState = { state, seconds -> reported += state to seconds }
    )

    @Test
    fun inPipModeTheClosedStateAndPositionAreReportedAndTheStreamClosesAfterTheDelay() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
        // 754L set here is the value expected in the reported pair, so the action reads the
        // position from this session's streamSelectState.
        val session = PlayerSession(params).apply { streamSelectState.longValue = 754L }
        val pipState = mutableStateOf<PipState?>(null)

        PipCloseAction(true, activity, params, session, pipState).invoke()

        assertEquals(listOf<Pair<Any?, Any?>>(PipState.CLOSED to 754L), reported)
        assertEquals(PipState.CLOSED, pipState.value)
        // Still 0 because Robolectric's paused main looper runs the posted close only when time is
        // advanced.
        assertEquals(0, closes)
        // Advancing 100 ms is enough for the delayed close to run once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(1, closes)
    }

    @Test
    fun outsidePipModeOrWithoutPipSupportNothingHappens() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pipState = mutableStateOf<PipState?>(null)
        // The activity is not yet in PiP, so even with the flag true this call must do nothing.
        PipCloseAction(true, activity, params, PlayerSession(params), pipState).invoke()
        activity.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
        // Now in PiP, but the false flag must block the action.
        PipCloseAction(false, activity, params, PlayerSession(params), pipState).invoke()
        // 200 ms is twice the window that ran the close in the first test, so any deferred close
        // would have shown up by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        assertEquals(emptyList<Pair<Any?, Any?>>(), reported)
        assertNull(pipState.value)
        assertEquals(0, closes)
    }
}
