/*
 * Builds three chip items and hosts the row content inside a themed LazyRow, then reads the
 * rendered texts and clicks one chip, with the tap callback collecting indices into a list the
 * test inspects.
 */
package app.chips

import analytics.Analytics
import androidx.compose.foundation.lazy.LazyRow
import app.navigation4.ChipNavItem
import app.navigation4.InternalWebLink
import app.navigation4.NavigationHeader
import com.sky.sport.common.domain.navigation.NavigationHeaderType
import composeui.click
import composeui.host
import composeui.texts
import tilesandtables.AppThemed
import kotlinx.collections.immutable.toImmutableList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A chip row: each chip is announced with its place in the row ("n of m") and a tap reports its index. */
@RunWith(RobolectricTestRunner::class)
class ChipRowTest {
    @Test fun chipsAreLabelledNOfMAndReportTheirIndex() {
        val chips = listOf("Scores", "Fixtures", "Tables").map {
            ChipNavItem(it, NavigationHeader(NavigationHeaderType.entries.first()), InternalWebLink("https://example.com/$it"), Analytics())
        }
        val tapped = mutableListOf<Int>()
        val content = ChipListContent(chips, ChipItems(chips.toImmutableList()), "Football", { tapped += it })
        val activity = host { AppThemed { LazyRow { items(chips.size) { content(this, it) } } } }

        val shown = texts(activity)
        // Positions are one-based in the label while the tap reports the zero-based index:
        // Fixtures sits at index 1, is read as 2 of 3, and a tap on it leaves tapped as [1].
        assertTrue(shown.toString(), shown.containsAll(listOf("Scores, 1 of 3", "Fixtures, 2 of 3", "Tables, 3 of 3")))
        click(activity, "Fixtures")
        assertEquals(listOf(1), tapped)
    }
}
