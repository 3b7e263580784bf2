package app.viewmodel

import kotlin.coroutines.Continuation

/** Turns each load request sent to a [FeedViewModel]'s events into the URL of its article feed. */
class FeedEventTransform(
    private val viewModel: FeedViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (Any?) -> Any? {
    override suspend fun invoke(event: Any?): Any? = viewModel.articleId
}
