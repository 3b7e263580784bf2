/*
 * Reads the lazy list state inside a snapshot flow, wraps that flow in mode 0, drops consecutive
 * equal values and hands each remaining value to an ActionCollector bound to the target state. The
 * call suspends for as long as the collection runs.
 */
package app.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import collectors.ActionCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class CollectFlowJob(private val store: LazyListState, private val target: MutableState<Any?>) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val flowSource = snapshotFlow(StoreFlowSource(this.store, mode = 0))
        val flow = FlowWrapper(flowSource, mode = 0).distinctUntilChanged()
        val actionCollector = ActionCollector(target, 1)
        flow.collect(actionCollector)
    }
}
