/*
 * Runs as a suspend block in a coroutine scope. It reads the dismiss-action flag and duration from
 * the open-snackbar request, asks the holder to show the message under its tag, and then calls the
 * completion callback.
 */
package app.messages2

import app.snackbar.OpenSnackbarEvent
import app.snackbar.SnackbarHostHolder
import kotlinx.coroutines.CoroutineScope

class PostMessageJob(
    private val repository: SnackbarHostHolder,
    private val message: String,
    private val tag: String,
    private val request: OpenSnackbarEvent,
    private val onComplete: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val snackbar = request.snackbarMessage
        // Launched in the holder's own coroutine scope, so this returns immediately.
        repository.showSnackbar(message, tag, snackbar.withDismissAction, snackbar.duration)
        onComplete()
    }
}
