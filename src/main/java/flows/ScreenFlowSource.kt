package flows

import app.screen.ScreenMapper
import eventscreen.EventScreenSource

/** The [ScreenFlowProvider] of event screens: screens from [source], mapped by [mapper]. */
class ScreenFlowSource(
    val source: EventScreenSource,
    val mapper: ScreenMapper,
) : ScreenFlowProvider
