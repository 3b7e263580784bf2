package app.player.flow

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector the app's flow wrappers (FlowWrapper, MappedFlow and the continuation frames that
 * resume its emit) put between a source and the downstream [consumer]. [mode] names the wrapper
 * site that built it; every value reaches [consumer] in order, unchanged.
 */
class FlowCollectorAdapter(
    val consumer: FlowCollector<Any?>,
    val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        consumer.emit(value)
    }
}
