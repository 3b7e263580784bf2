/*
 * Shows a confirm-only dialog built from the DialogProvider's title, message and confirm label;
 * the caller decides when it shows and hides it through onDismiss.
 */
package app.webui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.dialog.DialogProvider
import app.tracking.events.AnalyticsViewModel

/**
 * The web screen's dialog: confirm tracks the click, hands [DialogProvider.confirmRoute] to
 * [onAction] and closes; dismiss only closes.
 */
@Composable
fun WebDialog(
    onAction: (Any) -> Unit,
    dialogProvider: DialogProvider,
    onDismiss: () -> Unit,
    analyticsViewModel: AnalyticsViewModel
) {
    // On confirm, the click is tracked first, then the route is handed on, and only then does
    // onDismiss close the dialog. Outside taps or back call onDismiss alone.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(dialogProvider.title) },
        text = { Text(dialogProvider.message) },
        confirmButton = {
            TextButton(onClick = {
                analyticsViewModel.trackLinkClick(dialogProvider.confirmLabel, null)
                onAction(dialogProvider.confirmRoute)
                onDismiss()
            }) { Text(dialogProvider.confirmLabel) }
        }
    )
}
