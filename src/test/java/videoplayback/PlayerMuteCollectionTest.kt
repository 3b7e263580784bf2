/*
 * Checks that PlayerStateSuspendLambda collects the flow its block returns and passes each flag to
 * the session controller set on PlayerControllers. A block that gives something other than a flow
 * must throw ClassCastException.
 */
package videoplayback

import app.player.flow.PlayerControllers
import com.sky.core.player.sdk.sessionController.SessionController
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test
import player.session.PlayerStateSuspendLambda

/** The mute flags of a flow reach the player's current session controller. */
class PlayerMuteCollectionTest {
    @Test
    fun eachMuteFlagReachesTheSessionController() {
        val controllers = PlayerControllers()
        val session = SessionController()
        controllers.sessionController = session
        runBlocking { PlayerStateSuspendLambda({ flowOf(true) }, controllers) }
        assertTrue(session.isMuted)
        // True then false ends unmuted, which shows every value is applied in order, not only the
        // first.
        runBlocking { PlayerStateSuspendLambda({ flowOf(true, false) }, controllers) }
        assertFalse(session.isMuted)
    }

    @Test(expected = ClassCastException::class)
    fun aBlockThatGivesNoFlowFails() {
        runBlocking { PlayerStateSuspendLambda({ "not a flow" }, PlayerControllers()) }
    }
}
