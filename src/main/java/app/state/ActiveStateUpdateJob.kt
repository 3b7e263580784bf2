package app.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import sport.common.domain.ConfigState
import sport.common.domain.ConfigState.Success as SuccessResult
import app.timeline.TimelineContent
import app.timeline.ImageUrl as TimelineRequest

internal suspend fun PlayerViewModel.activeStateUpdateJob(event: ConfigState<TimelineContent>, scope: CoroutineScope) {
    val timeout = if (event is SuccessResult) {
        event.data.autoRefresh
    } else {
        (messageState.value as TimelineContent?)?.autoRefresh ?: bufferingDelay
    }
    // Zero or negative stops refreshing. Errors fall back to the stored content's interval, then
    // timeoutMillis.
    if (timeout <= 0L) return
    delay(timeout)
    // While paused, no new request is issued. The same event goes back through launchActiveStateUpdate.
    if (clipStateSource.isPaused.value) {
        PlayerViewModel.launchActiveStateUpdate(this, scope, event)
    } else {
        // Replace the current request with a fresh copy of the same URL.
        imageUrlState.update { TimelineRequest(imageUrlState.value.url) }
    }
}
