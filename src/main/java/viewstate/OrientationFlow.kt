package viewstate

import kotlinx.coroutines.flow.MutableStateFlow

/** The player screen's window state: whether the screen must be kept on while video plays. */
class OrientationFlow {
    val screenOn = MutableStateFlow(false)
}
