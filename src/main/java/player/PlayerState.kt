package player

import kotlinx.coroutines.flow.MutableStateFlow

/** The player on screen: whether it is shown as the landscape (full-screen) player; the orientation listener sets it. */
class PlayerState(landscape: Boolean = false) {
    val landscape: MutableStateFlow<Boolean> = MutableStateFlow(landscape)
}
