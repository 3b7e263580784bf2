/*
 * Runs a post-message job with a snackbar holder backed by a host state and a separate
 * default-dispatcher scope. It then polls the host state until a snackbar appears, and checks its
 * message, action label, duration and dismiss action.
 */
package app.messages2

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import app.snackbar.OpenSnackbarEvent
import app.snackbar.SnackbarHostHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PostMessageJobTest {
    @Test fun postsTheEventsSnackbarThroughTheHolderAndCompletes() = runBlocking {
        val hostState = SnackbarHostState()
        val scope = CoroutineScope(Dispatchers.Default)
        var completed = false
        val event = OpenSnackbarEvent(message.SnackbarMessage(withDismissAction = true, duration = SnackbarDuration.Long))
        PostMessageJob(SnackbarHostHolder(hostState, scope), "Saved", "Undo", event) { completed = true }.invoke(this)
        assertTrue(completed)
        var shown = hostState.currentSnackbarData
        // Polls up to 50 times at 20 ms, about one second in all, because the snackbar can appear
        // after the job has reported completion.
        repeat(50) { if (shown == null) { delay(20); shown = hostState.currentSnackbarData } }
        val visuals = shown!!.visuals
        assertEquals("Saved", visuals.message)
        assertEquals("Undo", visuals.actionLabel)
        assertEquals(SnackbarDuration.Long, visuals.duration)
        assertTrue(visuals.withDismissAction)
        scope.cancel()
    }
}
