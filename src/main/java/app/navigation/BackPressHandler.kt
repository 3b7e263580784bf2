package app.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/** Hands the system back press to [onBack] unless [isDisabled]. */
@Composable
fun BackPressHandler(isDisabled: Boolean, onBack: () -> Unit) {
    BackHandler(enabled = !isDisabled, onBack = onBack)
}
