/*
 * Provides a SnackbarHostHolder to composable content through a static composition local, so
 * descendants can reach the host state and coroutine scope without passing them down.
 */
package app.snackbar

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * This default holder, with a fresh host state and a scope on the main dispatcher, is used when no
 * provider is above.
 */
val snackbarConfig = staticCompositionLocalOf {
    SnackbarHostHolder(SnackbarHostState(), CoroutineScope(Dispatchers.Main))
}

@Composable
fun ShowSnackbarHost(
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope,
    content: @Composable () -> Unit
) {
    // A new holder is built on each recomposition; because the local is static, a new instance
    // recomposes all of the content.
    val holder = SnackbarHostHolder(snackbarHostState, coroutineScope)
    CompositionLocalProvider(snackbarConfig provides holder, content = content)
}
