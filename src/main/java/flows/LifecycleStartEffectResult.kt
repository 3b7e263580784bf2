package flows

import com.sky.sport.common.domain.screen.ScreenRequest
import screens.ScreenStateHolder

/** Starts the [provider]'s flow for [request] when the screen's lifecycle starts, keeping its state in [stateHolder]. */
class LifecycleStartEffectResult(
    val request: ScreenRequest,
    val provider: ScreenFlowProvider,
    val stateHolder: ScreenStateHolder,
)
