/*
 * Suspend function object used as a LaunchedEffect block; running it asks the view model to load
 * the stored url.
 */
package app.tallalor

import app.url.EventViewModel
import kotlinx.coroutines.CoroutineScope

class LoadUrlAction(
        private val viewModel: EventViewModel,
        private val url: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadUrl(url)
    }
}
