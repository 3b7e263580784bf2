package player.session

import app.player.flow.PlayerControllers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/** Collects the flow returned by [block] with a [SessionMuteCollector] bound to [controller]. */
suspend fun PlayerStateSuspendLambda(block: () -> Any?, controller: PlayerControllers) {
    // If block returns anything other than a Flow, the cast throws before any collection starts.
    val flow = block() as Flow<Any?>
    @Suppress("UNCHECKED_CAST")
    flow.collectLatest(SessionMuteCollector(controller, null) as suspend (Any?) -> Unit)
}
