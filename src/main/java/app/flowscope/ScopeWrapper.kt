package app.flowscope

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * The scope a flow collection runs in when FlowWrapper starts it as its own coroutine: it runs in
 * [context] and completes through [continuation], the caller that waits for it.
 */
class ScopeWrapper(
    val continuation: Continuation<Unit>,
    context: CoroutineContext,
) : CoroutineScope {
    override val coroutineContext: CoroutineContext = context
}
