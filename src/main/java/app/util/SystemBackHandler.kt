package app.util

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/** Runs [onBack] on the system back press while [enabled]. */
@Composable
fun SystemBackHandler(enabled: Boolean, onBack: () -> Unit) {
    BackHandler(enabled, onBack)
}
