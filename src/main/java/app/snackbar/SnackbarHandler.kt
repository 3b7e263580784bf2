package app.snackbar

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Error requests for the shell's snackbar: the navigator calls showError when a navigation
 * fails; the screen holding the snackbar host collects [errors].
 */
class SnackbarHandler {
    private val _errors = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val errors: SharedFlow<Unit> = _errors.asSharedFlow()

    fun showError() {
        _errors.tryEmit(Unit)
    }
}
