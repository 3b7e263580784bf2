package app.snackbar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The home screen's snackbar: an [OpenSnackbarEvent] while one is shown, else [SnackbarDismissed].
 * DataAccessor reads it and dismisses it.
 */
class SnackbarStateHolder {
    @JvmField
    val state: MutableState<AuthSession> = mutableStateOf(SnackbarDismissed)
}
