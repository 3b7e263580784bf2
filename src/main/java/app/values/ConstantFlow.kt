package app.values

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A flow that emits [value] once to each collector. */
class ConstantFlow(
    private val value: Any?,
    @Suppress("unused") private val mode: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(value)
    }
}
