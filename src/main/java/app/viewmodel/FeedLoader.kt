package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The first load of a [FeedViewModel]: it asks for the feed as soon as the view model exists. */
class FeedLoader(
    private val viewModel: FeedViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.events.send(Unit)
    }
}
