package viewstate

import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the active, paused and clip-stall flags the timeline player view model reads. */
class ClipStateRepository(
    override val isActive: MutableStateFlow<Boolean> = MutableStateFlow(false),
    override val isPaused: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val clipFlow: MutableStateFlow<Boolean> = MutableStateFlow(false),
) : ClipStateSource
