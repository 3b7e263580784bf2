/*
 * Looks up the first item in the first tab row whose text matches deep-link element 2, ignoring
 * case, and passes its index to selectTab; with no rows, nothing is called.
 */
package app.navigation5

import tabs2.TabController

class ItemSelector(
    private val navigator: TabController
) {
    fun selectItem(deeplinkData: List<*>) {
        val firstRow = navigator.getTabRows().getOrNull(0) ?: return
        val slug = deeplinkData[2] as String
        val firstItem = firstRow.items.indexOfFirst {
            it.text.equals(slug, ignoreCase = true)
        }
        navigator.selectTab(firstItem, 0)
    }
}
