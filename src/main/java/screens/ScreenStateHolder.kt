package screens

/**
 * Shared state of the screen being opened from the menu: the action it was opened with (set
 * before the route opens, since the route carries no data) and whether it is showing.
 */
class ScreenStateHolder {
    var screenData: Any? = null

    var isActive: Boolean = false
        private set

    fun setActive(active: Boolean) {
        isActive = active
    }
}
