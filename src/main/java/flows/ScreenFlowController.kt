package flows

import screens.ScreenSource
import store.ScreenStore
import tabs2.TabNavigator

/** Drives a screen: its content from [source], kept in [store], its tabs through [tabNavigator]. */
class ScreenFlowController(
    val source: ScreenSource,
    val store: ScreenStore,
    val tabNavigator: TabNavigator,
)
