package app.errorview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.error.ErrorInfo
import app.ui.ErrorContent

/** The error a list shows when its content failed to load, with a retry that calls [onRetry]. */
@Composable
fun ErrorView(error: ErrorInfo, onRetry: () -> Unit, modifier: Modifier = Modifier) {
    ErrorContent(error, modifier, onRetry)
}
