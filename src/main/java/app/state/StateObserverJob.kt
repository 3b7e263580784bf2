/*
 * Restarts reconnectGuardJob on every isActive change, cancelling the previous run.
 */
package app.state

import kotlinx.coroutines.flow.collectLatest

internal suspend fun PlayerViewModel.stateObserverJob() {
    clipStateSource.isActive.collectLatest { active -> reconnectGuardJob(active) }
}
