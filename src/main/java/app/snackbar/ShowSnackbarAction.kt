/*
 * Shows a snackbar on the holder's host state and suspends until showSnackbar returns, which
 * happens on dismissal or when the action is performed.
 */
package app.snackbar

import androidx.compose.material3.SnackbarDuration

suspend fun ShowSnackbarAction(
    holder: SnackbarHostHolder,
    message: String,
    actionLabel: String,
    withDismissAction: Boolean,
    duration: SnackbarDuration
) {
    holder.hostState.showSnackbar(
        message = message,
        actionLabel = actionLabel,
        withDismissAction = withDismissAction,
        duration = duration
    )
}
