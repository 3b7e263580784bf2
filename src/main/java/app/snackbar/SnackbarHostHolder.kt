package app.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A plain class, so two holders are equal only when identical.
 */
class SnackbarHostHolder(
    val hostState: SnackbarHostState,
    val scope: CoroutineScope,
) {
    /**
     * Shows the snackbar from the holder's own scope, so the caller does not wait for it to be
     * dismissed.
     */
    fun showSnackbar(message: String, actionLabel: String, withDismissAction: Boolean, duration: SnackbarDuration) {
        scope.launch { ShowSnackbarAction(this@SnackbarHostHolder, message, actionLabel, withDismissAction, duration) }
    }
}
