/*
 * Runs the PlayerStateCollector block inside a coroutine to check one binding pass. The binder
 * records the target, the target receives the lazily made PlayerState with an event handler, and
 * the events it sends come out of the session's events flow.
 */
package videoplayback

import app.player.flow.PlayerState
import app.player.flow.PlayerTarget
import app.player.session.PlayerSession
import binding.PlayerBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import player.session.PlayerControlsParams
import player.session.PlayerStateCollector

/** Binding the player view: the target is shown the lazily made player state, and its events reach the session. */
class PlayerStateCollectorTest {
    private val params = PlayerControlsParams(
        closeStream = {}, maximiseStream = {}, minimiseStream = {}, onWatchLiveClick = {}, enterInternalPip = {},
        isActive = true, logError = {}, showPip = false, showCaptions = false, muteAudio = {}, onPipState = { _, _ -> },
    )

    @Test
    fun theTargetShowsTheStateAndReportsItsEventsToTheSession() = runBlocking {
        val session = PlayerSession(params)
        val shown = mutableListOf<PlayerState>()
        val target = PlayerTarget { state, eventHandler ->
            shown += state
            eventHandler("didPlay")
        }
        val binder = PlayerBinder()
        // Counts builds of the lazy state; the test expects exactly one per pass.
        var made = 0
        val state = lazy { made++; PlayerState("session-1") }
        // UNDISPATCHED runs until first() suspends, so the subscriber exists before the target
        // sends didPlay and the event is not missed.
        val firstEvent = async(start = kotlinx.coroutines.CoroutineStart.UNDISPATCHED) { session.events.first() }

        @Suppress("UNCHECKED_CAST")
        val body = PlayerStateCollector(binder, target, session, state, null) as suspend CoroutineScope.() -> Unit
        launch(block = body).join()

        assertEquals(listOf(PlayerState("session-1")), shown)
        assertEquals(1, made)
        assertSame(target, binder.target)
        assertEquals("didPlay", firstEvent.await())
    }
}
