/*
 * Implements a Flow whose mode decides how a source is collected when a collector arrives. Most
 * modes forward the upstream into a FlowCollectorAdapter built around the consumer with a
 * mode-specific number. Mode 7 replays a list, and any unlisted mode runs the collection as a
 * ChannelSource inside a scope created from the caller's continuation.
 */
package app.compose

import app.coroutines.startUndispatchedOrReturn
import app.effects2.ScopedFlowSource
import app.events.EventFlow
import app.flowscope.ChannelSource
import app.flowscope.ScopeWrapper
import app.player.flow.FlowCollectorAdapter
import app.state.StateSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class FlowWrapper(
    private val source: Any?, private val mode: Int
) : Flow<Any?> {
    /**
     * Passing a list selects mode 7, which emits each element in order to every collector; an
     * empty list completes without emitting.
     */
    constructor(list: List<Any?>) : this(list, 7)

    override suspend fun collect(consumer: FlowCollector<Any?>) {
        when (mode) {
            0 -> (source as Flow<Any?>).collect(FlowCollectorAdapter(consumer, mode = 2))
            1 -> (source as StateSource).collect(FlowCollectorAdapter(consumer, mode = 4))
            2 -> (source as Flow<Any?>).collect(FlowCollectorAdapter(consumer, mode = 6))
            // A shared flow never completes, so this collect never returns.
            3 -> (source as SharedFlow<Any?>).collect(FlowCollectorAdapter(consumer, 7))
            4 -> (source as ScopedFlowSource).collect(FlowCollectorAdapter(consumer, mode = 13))
            5 -> (source as EventFlow).collect(FlowCollectorAdapter(consumer, mode = 24))
            6 -> (source as EventFlow).collect(FlowCollectorAdapter(consumer, mode = 26))
            7 -> {
                for (i in source as List<*>) consumer.emit(i)
            }
            8 -> {
                (source as Flow<Any?>).collect(
                    FlowCollectorAdapter(consumer, mode = 28)
                )
            }

            else -> {
                // Runs the collection inside its own scope coroutine, started undispatched.
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    val coroutineScope = ScopeWrapper(continuation, continuation.context)
                    // Whatever startUndispatchedOrReturn yields is handed back to
                    // suspendCoroutineUninterceptedOrReturn, which returns at once unless that
                    // value is the suspended marker; otherwise the caller stays suspended until
                    // the continuation is resumed.
                    coroutineScope.startUndispatchedOrReturn(
                        coroutineScope,
                        ChannelSource(source as Flow<Any?>, consumer, null)
                    )
                }
            }
        }
    }
}
