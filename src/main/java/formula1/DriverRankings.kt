/*
 * Draws a Formula 1 driver standings table as a header block and separate rows. The header shows a
 * title and a last-updated label when each is present, then one row of column titles. Each driver
 * row's content comes from driverRankingsComposable.
 */
package formula1

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import app.bravolia.driverRankingsComposable
import app.modifiers.tilePadding
import app.tallalor.TallaLorLabel
import app.theme.LocalAppTheme
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.UiModels

/**
 * The driver standings' header: its title, the last-updated label when there is one, and the
 * driver, team and points column titles.
 */
@Composable
fun renderDriverRankings(table: Component.TallaLor.F1DriverRankings) {
    // The tile padding comes before the background, so the gap stays outside the coloured area,
    // while the inner padding sits inside it with only 2 dp at the bottom, next to the rows that
    // follow.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .tilePadding()
            .background(LocalAppTheme.current.colors.surfaceTile, RectangleShape)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 2.dp)
            .testTag("formula1DriverTable"),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // With no title nothing is drawn and no 16 dp gap is added for it.
        table.title?.let { title -> Text(text = title, color = LocalAppTheme.current.colors.onSurfaceColor, style = LocalAppTheme.current.typography.title) }
        // Only the label and the date are passed; the last two arguments are null.
        table.lastUpdated?.let { date -> TallaLorLabel(date.label, date.date, null, null) }
        // The empty semantics block takes the column titles out of the accessibility tree, so
        // screen readers skip this row.
        Row(modifier = Modifier.fillMaxWidth().clearAndSetSemantics { }) {
            // The name and team columns share the width left by the points column equally, and
            // points keeps its natural width at the end.
            Text(text = table.header.name, modifier = Modifier.weight(1f))
            Text(text = table.header.team, modifier = Modifier.weight(1f))
            Text(text = table.header.points)
        }
    }
}

/** One driver's standing row. */
@Composable
fun renderDriverRankingsRow(row: UiModels.DriverRankings) {
    // driverRankingsComposable returns the row's content, which is invoked at once here.
    driverRankingsComposable(row)()
}
