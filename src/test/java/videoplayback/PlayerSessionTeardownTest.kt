/*
 * Exercises SessionTeardown and SessionMuteCollector against a PlayerControllers holder whose
 * controllers may be null. Teardown calls closeStream from PlayerControlsParams, then ends the
 * session and removes the session event listener on whichever controllers are set. The mute
 * collector forwards a flag to the current session controller, or drops it when there is none.
 */
package videoplayback

import app.player.flow.PlayerControllers
import com.sky.core.player.sdk.playerController.PlayerController
import com.sky.core.player.sdk.sessionController.SessionController
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import player.session.PlayerControlsParams
import player.session.SessionMuteCollector
import player.session.SessionTeardown
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/** Closing the player's stream ends its session on the player SDK's controllers; mute flags reach the current session. */
class PlayerSessionTeardownTest {
    /**
     * Counts closeStream calls, the only callback in params that the tests observe.
     */
    private var closes = 0
    private val params = PlayerControlsParams(
        closeStream = { closes++ }, maximiseStream = {}, minimiseStream = {}, onWatchLiveClick = {}, enterInternalPip = {},
        isActive = true, logError = {}, showPip = true, showCaptions = false, muteAudio = {}, onPipState = { _, _ -> }
    )

    @Test
    fun teardownClosesTheStreamThenEndsTheSessionAndDropsItsListenerSkippingMissingControllers() {
        val controllers = PlayerControllers().apply {
            playerController = PlayerController()
            sessionController = SessionController()
        }
        SessionTeardown(params, controllers, 0).invoke()
        assertEquals(1, closes)
        assertTrue(controllers.playerController!!.sessionEnded)
        assertFalse(controllers.sessionController!!.hasSessionEventListener)

        // A holder with no controllers still closes the stream, so closes reaches 2, and nothing
        // throws.
        SessionTeardown(params, PlayerControllers(), 0).invoke()
        assertEquals(2, closes)
    }

    @Test
    fun muteFlagsGoToTheCurrentSessionControllerAndAreDroppedWithoutOne() = runBlocking {
        val controllers = PlayerControllers()
        // A no-op continuation lets the suspend invoke be called directly; its result is not
        // checked.
        val continuation = Continuation<Unit>(EmptyCoroutineContext) {}
        // With no session controller set yet, the flag is dropped without an exception.
        SessionMuteCollector(controllers, null).invoke(true, continuation)

        controllers.sessionController = SessionController()
        SessionMuteCollector(controllers, null).invoke(true, continuation)
        assertTrue(controllers.sessionController!!.isMuted)
    }
}
