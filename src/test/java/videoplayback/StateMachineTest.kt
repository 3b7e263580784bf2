/*
 * Drives StateMachine through integer state codes. Entering a main state replaces the current one,
 * while the paused and stopped codes are set and cleared beside it. Separate tests cover four more
 * cases: the initial state can't be re-entered, a main state can't be exited, and code 0 throws.
 * The fourth checks that later edits to the caller's payload and table don't reach the machine.
 */
package videoplayback

import app.state2.FlagKey
import app.state2.StateConfig
import app.state2.StateMachine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The playback state machine: main states replace each other, paused and stopped are flags beside them; the config and table are its own copies. */
@RunWith(RobolectricTestRunner::class)
class StateMachineTest {
    /**
     * Clears any Koin context started during a test, so tests never share one.
     */
    @After fun stop() { stopKoin() }

    // State codes are ordinal + 1: 1 the initial state, 2, 3 and 6 main states, 4 paused, 5 stopped.
    @Test
    fun mainStatesReplaceEachOtherAndPausedAndStoppedAreFlags() {
        val machine = StateMachine(null, null)
        assertTrue(machine.isInState(1))
        machine.enterState(2)
        assertTrue(machine.isInState(2))
        assertFalse(machine.isInState(1))
        // Codes 4 and 5 only set flags, so main state 2 stays current, as the next asserts check.
        machine.enterState(4)
        machine.enterState(5)
        assertTrue(machine.isInState(2))
        assertTrue(machine.isInState(4) && machine.isInState(5))
        machine.exitState(4)
        assertFalse(machine.isInState(4))
        // Entering main state 6 replaces 2 but keeps the stopped flag 5, which was never exited.
        machine.enterState(6)
        assertTrue(machine.isInState(6) && machine.isInState(5))
    }

    @Test
    fun theInitialStateCantBeEnteredNorMainStatesExited() {
        val machine = StateMachine(null, null)
        // Entering 1 is then ignored and exiting main state 3 is ignored too, so 3 is still
        // current at the end.
        machine.enterState(3)
        machine.enterState(1)
        machine.exitState(3)
        assertTrue(machine.isInState(3))
    }

    @Test(expected = NullPointerException::class)
    fun noStateIsNoCode() {
        // Code 0 matches no state, and enterState throws NullPointerException on it instead of
        // ignoring it.
        StateMachine(null, null).enterState(0)
    }

    @Test
    fun theConfigAndAttributesAreCopiesAndFlagsAreReadByName() {
        val payload = mutableMapOf<String, Any?>("channel" to "news")
        val config = StateConfig("1", "session", "live", "app", "player", payload, 30_000L, true)
        val table = hashMapOf<Any, Any>("a" to 1)
        val machine = StateMachine(config, table)
        // The caller's map and table are changed after construction; machine.config and
        // machine.attributes must still hold the old values.
        payload["channel"] = "changed"
        table["a"] = 2
        assertEquals("news", machine.config.payload!!["channel"])
        assertEquals(30_000L, machine.config.timeoutMillis)
        assertEquals(1, machine.attributes["a"])
        assertNull(StateMachine(null, null).config)
        assertFalse(machine.isFlagSet(FlagKey("muted")))
        // The flags map is keyed by plain strings, and isFlagSet matches FlagKey("muted") to the
        // "muted" entry set here.
        machine.flags["muted"] = true
        assertTrue(machine.isFlagSet(FlagKey("muted")))
    }
}
