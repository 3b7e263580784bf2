package app.tabs

import app.navigation4.Content
import app.navigation4.TopNav
import navigation.TopTabRow

/** The selection paths of a top nav's tabs: for each tab, the tab indexes chosen in the rows below it. */
class TabPaths(val paths: List<MutableList<Int>>)

/**
 * One path per tab of [topNav]: the rows nested under that tab (tabs whose content is itself a top
 * nav) open on their first tab, so the path holds a 0 for each of them.
 */
fun tabPaths(topNav: TopNav): TabPaths = TabPaths(topNav.items.map { nestedPath(it.content) })

private fun nestedPath(content: Content): MutableList<Int> {
    val path = mutableListOf<Int>()
    var nested = content
    while (nested is TopNav && nested.items.isNotEmpty()) {
        path.add(0)
        nested = nested.items[0].content
    }
    return path
}

/**
 * The tab rows shown for [topNav] from row [depth] down: each row selects the tab [path] names at
 * its depth (the first tab when the path has none), and the selected tab's own top nav, if any,
 * adds the next row. The rows are added to [rows], which is returned.
 */
fun buildTabs(topNav: TopNav, path: List<Int>?, depth: Int, rows: ArrayList<TopTabRow>): List<TopTabRow> {
    val selected = path?.getOrNull(depth) ?: 0
    rows.add(TopTabRow(topNav.items, selected, topNav.theme))
    val nested = topNav.items.getOrNull(selected)?.content
    if (nested is TopNav && nested.items.isNotEmpty()) {
        buildTabs(nested, path, depth + 1, rows)
    }
    return rows
}
