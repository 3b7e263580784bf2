package app.flowscope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * The body FlowWrapper runs in its own scope: collects [source] and hands each value to
 * [consumer]. [completion] is the continuation the body was created with (null for a fresh one).
 */
class ChannelSource(
    private val source: Flow<Any?>,
    private val consumer: FlowCollector<Any?>,
    @Suppress("unused") private val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.collect { value -> consumer.emit(value) }
    }
}
