package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import kotlinx.collections.immutable.ImmutableList
import navigation.TopTabRow

/**
 * The event centre's tab rows, top row first. A click on a tab of the top row reports its index
 * through [onTabSelected]; the rows below it show the selected tab's own tabs and take no clicks.
 */
@Composable
fun WelvaZoTabs(tabs: ImmutableList<TopTabRow>, onTabSelected: (Int) -> Unit) {
    Column(Modifier.testTag("WelvaZoTabs")) {
        tabs.forEachIndexed { depth, row ->
            // A row with no selected tab (index -1) shows no indicator.
            val selected = row.selectedTabIndex
            ScrollableTabRow(
                selectedTabIndex = selected.coerceAtLeast(0),
                indicator = { positions ->
                    if (selected in positions.indices) {
                        TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(positions[selected]))
                    }
                },
            ) {
                row.items.forEachIndexed { index, item ->
                    Tab(
                        selected = index == selected,
                        onClick = { onTabSelected(index) },
                        // Only the top row is the event centre's own tabs; the rows below show
                        // where its selected tab leads.
                        enabled = depth == 0,
                        text = { Text(item.text) },
                    )
                }
            }
        }
    }
}
