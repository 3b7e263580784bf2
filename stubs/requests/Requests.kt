// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Background request block run by ConfigParser.executeInBackground.
package requests

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class RequestSpec(@JvmField val url: String)

fun interface RequestTarget {
    suspend fun perform(request: RequestSpec): Any?
}

class BackgroundRequestBlock(
    @JvmField val owner: Any?,
    @JvmField val request: RequestSpec,
    @JvmField val target: RequestTarget,
    @JvmField val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = target.perform(request)
}
