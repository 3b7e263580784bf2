/*
 * Renders a tennis ranking table as one tile-colored surface holding a vertical list of rows.
 * TennisRankingTable converts each domain row into a UiModels.TennisTableRow, flagging only the
 * final row as last. TennisRankingRow then uses that flag to choose its vertical tile padding and
 * lays out rank, name and points on one line. Each row replaces its children's semantics with a
 * single content description.
 */
package app.setup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.UiModels
import app.modifiers.tilePadding
import app.modifiers.tilePaddingFor as tileVerticalPadding
import app.theme.LocalAppTheme

/**
 * Lays out one row: rank at the start, name directly after it and points at the end, all aligned
 * to the top.
 */
@Composable
fun TennisRankingRow(tennisRankingTableRow: UiModels.TennisTableRow) {
    // The top and bottom padding pair depends on whether this row is the table's last component.
    val (topPadding, bottomPadding) = tileVerticalPadding(tennisRankingTableRow.isLastComponent())
    // Because background comes after tilePadding and before padding, the 10/16/18dp inner padding
    // lies inside the colored area.
    val modifier = Modifier
        .fillMaxWidth()
        .tilePadding(0.dp, topPadding, bottomPadding)
        .background(color = LocalAppTheme.current.colors.surfaceTile)
        .testTag("SportsRankingRow")
        .padding(top = 10.dp, end = 16.dp, bottom = 18.dp)
        .clearAndSetSemantics {
            // Clearing semantics hides the three Text nodes from accessibility services, so the
            // row is read as this single description.
            contentDescription = tennisRankingTableRow.contentDescription
        }

    ConstraintLayout(modifier = modifier) {
        // Destructuring gives three references, one for each Text below.
        val (rank, name, points) = createRefs()
        Text(
            text = tennisRankingTableRow.playerRank.toString(),
            modifier = Modifier.constrainAs(rank) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
            }
        )
        Text(
            text = tennisRankingTableRow.name,
            modifier = Modifier.constrainAs(name) {
                // The name has no margin after the rank, so its x position shifts with the rank
                // text's width.
                start.linkTo(rank.end)
                top.linkTo(parent.top)
            }
        )
        Text(
            text = tennisRankingTableRow.pointsWon.toString(),
            modifier = Modifier.constrainAs(points) {
                // Points align to the parent's end, inside the 16dp end padding.
                end.linkTo(parent.end)
                top.linkTo(parent.top)
            }
        )
    }
}

/**
 * Draws every table row in list order inside one Surface; with no rows, the Column stays empty.
 */
@Composable
fun TennisRankingTable(table: Component.TallaLor.TennisRankingTable) {
    Surface(
        modifier = Modifier.tilePadding(),
        color = LocalAppTheme.current.colors.surfaceTile,
        content = {
            Column {
                // The index is both the model's first argument and, compared with lastIndex, the
                // last-row flag; with three rows, only index 2 gets true.
                table.rows.forEachIndexed { index, tableRow ->
                    TennisRankingRow(
                        tennisRankingTableRow = UiModels.TennisTableRow(index, index == table.rows.lastIndex, tableRow.points, tableRow.player, tableRow.position, tableRow.positionChange, tableRow.audioDescription)
                    )
                }
            }
        })
}
