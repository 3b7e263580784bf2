/*
 * Routes each timeline load result to launchActiveStateUpdate; loading states start nothing.
 */
package app.state

import androidx.lifecycle.viewModelScope
import sport.common.domain.ConfigState
import sport.common.domain.ConfigState.Error as ErrorResult
import sport.common.domain.ConfigState.Loading as LoadingResult
import sport.common.domain.ConfigState.Success as SuccessResult
import app.timeline.TimelineContent

internal fun PlayerViewModel.eventRouterJob(event: ConfigState<TimelineContent>) {
    when (event) {
        is ErrorResult -> {
            PlayerViewModel.launchActiveStateUpdate(this, viewModelScope, event)
        }
        LoadingResult -> {}
        is SuccessResult -> {
            // Saved first so that a later error's countdown falls back to this content's
            // autoRefresh instead of bufferingDelay.
            messageState.value = event.data
            PlayerViewModel.launchActiveStateUpdate(this, viewModelScope, event)
        }
    }
}
