/*
 * Hosts a 300 dp lazy column and a 300 dp two-column lazy grid of 100 dp items, then asks
 * TaskAction whether keyed items are on screen. The list and grid states are captured from the
 * composition through lateinit variables, so TaskAction can read them after host returns. A second
 * test builds a two-item top nav and invokes TaskAction for indices 0 to 2 to see which analytics
 * it reports.
 */
package app.screen.grid

import analytics.Analytics
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation.TopNavHolder
import app.navigation4.NavigationSlug
import app.navigation4.ScreenLink
import app.navigation4.TopNav
import app.navigation4.TopNavItem
import app.navigation4.WebLink
import com.sky.sport.common.domain.navigation.TopNavThemes
import configdecoding.navJson
import composeui.host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Screen-grid visibility tracking: an item counts as seen while one keyed label+index is on screen; a top-nav tap reports its web link's analytics. */
@RunWith(RobolectricTestRunner::class)
class VisibilityTrackingTest {
    /**
     * Koin is stopped after each test.
     */
    @After fun stop() { stopKoin() }

    @Test fun anItemIsVisibleOnlyWhileItsKeyIsOnScreenInAListOrAGrid() {
        lateinit var list: LazyListState
        lateinit var grid: LazyGridState
        host {
            list = rememberLazyListState()
            grid = rememberLazyGridState()
            // Three 100 dp rows fit in 300 dp, so rows 0 to 2 show at first and row 30 does not.
            LazyColumn(Modifier.height(300.dp), state = list) {
                items(40, key = { "row$it" }) { Text("Row $it", Modifier.height(100.dp)) }
            }
            // Three rows of two tiles fit, so tiles 0 to 5 show and tile 35 does not.
            LazyVerticalGrid(GridCells.Fixed(2), Modifier.height(300.dp), state = grid) {
                items(40, key = { "tile$it" }) { Text("Tile $it", Modifier.height(100.dp)) }
            }
        }
        assertTrue(TaskAction(list, "row", 1).invoke() as Boolean)
        assertFalse(TaskAction(list, "row", 30).invoke() as Boolean)
        // Keys join label and index: "tile" and 5 is "tile5", in the third row of the grid.
        assertTrue(TaskAction(grid, "tile", 5).invoke() as Boolean)
        assertFalse(TaskAction(grid, "tile", 35).invoke() as Boolean)
        // A label that matches no key in the grid gives false, even for an index that is on
        // screen.
        assertFalse(TaskAction(grid, "row", 1).invoke() as Boolean)
    }

    @Test fun topNavItemReportsOnlyAWebLinksAnalytics() {
        // Light and dark themes decoded with the navigation JSON, filling TopNav's themes
        // argument.
        val themes = navJson.decodeFromString(
            TopNavThemes.serializer(),
            """{"light":{"backgroundColor":{"type":"solid","color":"#FFFFFF"}},"dark":{"backgroundColor":{"type":"solid","color":"#000000"}}}""",
        )
        // Kept as one instance so the reported list can be compared against it.
        val webAnalytics = Analytics(contentList = "web")
        val holder = TopNavHolder(
            TopNav(
                themes,
                listOf(
                    TopNavItem("News", ScreenLink("/news", null, NavigationSlug(), Analytics(contentList = "screen"))),
                    TopNavItem("Shop", WebLink("https://127.0.0.1/shop", NavigationSlug(), webAnalytics)),
                ),
            ),
        )
        val reported = mutableListOf<Analytics>()
        // Index 0 is a screen link and index 2 lies past the end, so neither reports; only index
        // 1's web-link analytics reach the callback.
        for (index in 0..2) TaskAction(holder, index, { reported += it }).invoke()
        assertEquals(listOf(webAnalytics), reported)
    }
}
