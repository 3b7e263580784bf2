package message

import androidx.compose.material3.SnackbarDuration

/**
 * The snackbar an "open snackbar" event asks for: whether it shows a dismiss action and how long
 * it stays (the members its readers use).
 */
data class SnackbarMessage(
    val withDismissAction: Boolean,
    val duration: SnackbarDuration
)
