package tabs2

import navigation.TopTabRow

/** The top tab rows shown for the current route, and the selection of a tab in one of them. */
interface TabController {
    fun getTabRows(): List<TopTabRow>

    /** Selects tab [index] of row [row]. */
    fun selectTab(index: Int, row: Int)
}
