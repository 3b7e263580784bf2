package app.adapters

import kotlinx.coroutines.flow.FlowCollector

/** Hands each collected value on to [downstream] (mode 6: unchanged). */
class ValueCollector(
    private val downstream: FlowCollector<Any?>,
    @Suppress("unused") private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(value)
    }
}
