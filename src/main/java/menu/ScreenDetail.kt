package menu

/** The page a menu entry shows in detail (ShowDetail), handed to the screen's action callback. */
data class ScreenDetail(val title: String, val url: String)
