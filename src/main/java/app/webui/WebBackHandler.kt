package app.webui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/**
 * Takes the back key for a web screen: unless [isRoot] (the system then handles back), back runs
 * [onBack], which moves back in the page history.
 */
@Composable
fun WebBackHandler(isRoot: Boolean, onBack: () -> Unit) {
    BackHandler(enabled = !isRoot, onBack = onBack)
}
