/*
 * Checks that a snackbar requested through the holder that ShowSnackbarHost provides shows up in
 * the SnackbarHost with both its message and its action label. The composition remembers one
 * SnackbarHostState and passes it to ShowSnackbarHost with a coroutine scope. Inside that content,
 * the holder is read from snackbarConfig and asked once to show the message. The rendered texts
 * are then collected and searched.
 */
package composeui

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.snackbar.OpenSnackbarEvent
import app.snackbar.ShowSnackbarHost
import app.snackbar.snackbarConfig
import message.SnackbarMessage
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SnackbarTest {
    /**
     * Koin keeps one global context, so it is stopped after each test to leave none running for
     * the next one.
     */
    @After fun stop() { stopKoin() }

    @Test fun openSnackbarEventShowsMessageInHost() {
        // The event's message has no dismiss action and an Indefinite duration, so the snackbar
        // stays up until dismissed and is still there when the texts are read.
        val event = OpenSnackbarEvent(SnackbarMessage(withDismissAction = false, duration = SnackbarDuration.Indefinite))
        val activity = host {
            val state = remember { SnackbarHostState() }
            ShowSnackbarHost(state, rememberCoroutineScope()) {
                SnackbarHost(state)
                // The holder is read here in composable scope because a CompositionLocal's current
                // cannot be read inside the LaunchedEffect coroutine.
                val holder = snackbarConfig.current
                // Keyed on Unit, the effect runs once on first composition and not again on
                // recomposition.
                LaunchedEffect(Unit) {
                    holder.showSnackbar("Saved", "Undo", event.snackbarMessage.withDismissAction, event.snackbarMessage.duration)
                }
            }
        }
        advance(1000)
        val shown = texts(activity)
        assertTrue(shown.toString(), "Saved" in shown && "Undo" in shown)
    }
}
