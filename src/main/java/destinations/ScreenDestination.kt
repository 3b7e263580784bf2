package destinations

/** The route of a menu-opened screen page; the action it shows is set in ScreenStateHolder first. */
data class ScreenDestination(val route: String)

/** The menu's screen page: one fixed route, carrying no action data. */
val screenDestination = ScreenDestination("ScreenDestination")
