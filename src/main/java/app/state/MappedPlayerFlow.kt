package app.state

import app.player.flow.FlowCollectorAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The timeline view model's loaded states on their way to its event router: collects [source]
 * through a FlowCollectorAdapter, so each state arrives in order, unchanged. [viewModel] and
 * [variant] name the site that built it (PlayerViewModel builds variant 0).
 */
class MappedPlayerFlow(
    private val source: Flow<Any?>,
    val viewModel: PlayerViewModel,
    val variant: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(FlowCollectorAdapter(collector, variant))
    }
}
