package app.state

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import sport.common.domain.ConfigState
import sport.common.domain.ConfigState.Success as SuccessResult
import app.soldavan.SoldaVanContent
import app.soldavan.StreamUrl

/**
 * Waits out the refresh interval, then re-requests the same URL. An error reuses the last good
 * content's interval, or bufferingDelay if none.
 */
internal suspend fun PlaybackViewModel.eventCollectorJob(event: ConfigState<SoldaVanContent>) {
    val timeout = if (event is SuccessResult) {
        event.data.autoRefresh
    } else {
        selectionState.value?.autoRefresh ?: bufferingDelay
    }
    // Zero or negative disables this refresh.
    if (timeout <= 0L) return
    delay(timeout)
    // Replace the current request with a fresh copy of the same URL.
    streamUrlState.update { StreamUrl(streamUrlState.value.url) }
}
