package app.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.runningReduce

/**
 * Emits the first value of [source] as it is, then each later value merged by [merge] with the
 * last value emitted.
 */
class FlowMap(
    private val source: Flow<Any?>,
    private val merge: suspend (Any?, Any?) -> Any?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.runningReduce { last, value -> merge(last, value) }.collect(collector)
    }
}
