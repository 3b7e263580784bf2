/*
 * Routes each playback load result: errors and successes restart the refresh countdown, loading
 * states are ignored.
 */
package app.state

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import sport.common.domain.ConfigState
import sport.common.domain.ConfigState.Error as ErrorResult
import sport.common.domain.ConfigState.Loading as LoadingResult
import sport.common.domain.ConfigState.Success as SuccessResult
import app.soldavan.SoldaVanContent

internal fun PlaybackViewModel.eventDispatchJob(event: ConfigState<SoldaVanContent>) {
    when (event) {
        is ErrorResult -> {
            // Cancelling the old job before launching leaves a single pending refresh countdown.
            refreshJob?.cancel()
            refreshJob = viewModelScope.launch { eventCollectorJob(event) }
        }
        LoadingResult -> {}
        is SuccessResult -> {
            // Stored before the countdown starts so a later error can reuse this content's
            // autoRefresh.
            selectionState.value = event.data
            refreshJob?.cancel()
            refreshJob = viewModelScope.launch { eventCollectorJob(event) }
        }
    }
}
