package app.snackbar

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/**
 * A plain class, so two holders are equal only when identical.
 */
class SnackbarHostHolder(
    val hostState: SnackbarHostState,
    val scope: CoroutineScope,
)
