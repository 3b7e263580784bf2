/*
 * Describes a row of top tabs: the tab items, the index of the selected tab and the themes used to
 * draw them. The type names are renamed imports, so TopTabItem and TopTabThemes refer to
 * TopNavItem and TopNavThemes. Equality covers all three properties.
 */
package navigation

import app.navigation4.TopNavItem as TopTabItem
import com.sky.sport.common.domain.navigation.TopNavThemes as TopTabThemes

class TopTabRow(
    val items: List<TopTabItem>,
    val selectedTabIndex: Int,
    val themes: TopTabThemes
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopTabRow) return false

        if (items != other.items) return false
        if (selectedTabIndex != other.selectedTabIndex) return false
        if (themes != other.themes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        // The Int index is folded in directly, without calling hashCode.
        result = 31 * result + selectedTabIndex
        result = 31 * result + themes.hashCode()
        return result
    }

    override fun toString(): String =
        "TopTabRow(items=$items, selectedTabIndex=$selectedTabIndex, themes=$themes)"
}
