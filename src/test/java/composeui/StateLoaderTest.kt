/*
 * Checks that loadStateInBackground runs its loader on a thread other than the caller's and that
 * the result is already in the given state when the call returns.
 */
package composeui

import androidx.compose.runtime.mutableStateOf
import app.ui.scaffold.loadStateInBackground
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StateLoaderTest {
    @After fun stop() { stopKoin() }

    @Test fun loadsStateOffTheCallingThread() = runBlocking {
        val caller = Thread.currentThread()
        var worker: Thread? = null
        val state = mutableStateOf<Any?>(null)
        // The loader records which thread ran it and returns the application's package name, so
        // the state can be compared with a known string.
        loadStateInBackground(state, { context -> worker = Thread.currentThread(); context.packageName }, RuntimeEnvironment.getApplication())
        assertEquals("com.sky.sport.group", state.value)
        // worker stays null if the loader never ran, which also makes this assertion pass, so the
        // equality check above is what proves the loader ran.
        assertNotEquals(caller, worker)
        idle() // lets Compose's snapshot manager take the write before the looper is reset
    }
}
