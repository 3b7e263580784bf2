/*
 * Draws the constructor standings tile and its rows. The table composable paints a tile holding an
 * optional last-updated label above a column header. Each row composable paints its own tile,
 * takes its vertical spacing from whether it is the last component, and gives accessibility
 * services one merged "team points" description. Header texts are hidden from accessibility, and
 * unlike the rows they get no replacement description.
 */
package app.bravolia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.tallalor.TallaLorLabel
import app.modifiers.tilePadding
import app.modifiers.tilePaddingFor
import app.theme.LocalAppTheme
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.UiModels

/**
 * The two children are laid out top to bottom, 16 dp apart, on the tile background, with only 2 dp
 * of bottom padding.
 */
@Composable
fun renderConstructorTable(table: Component.TallaLor.F1ConstructorRankings) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .tilePadding()
            .background(LocalAppTheme.current.colors.surfaceTile, RectangleShape)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 2.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The label is drawn only when lastUpdated is present; otherwise the header row is the
        // first child.
        table.lastUpdated?.let { date -> TallaLorLabel(date.label, date.date, null, null) }
        // The team and points column titles come straight from the table's header.
        renderTeamHeader(table.header.team, table.header.points)
    }
}

@Composable
fun renderTeamHeader(team: String, points: String) {
    // The Box adds no semantics, so with the inner semantics cleared the header row is not
    // announced at all.
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 16.dp)
                .clearAndSetSemantics { }
        ) {
            val (teamRef, pointsRef) = createRefs()
            // Team is pinned to the start and points to the end, matching the column positions
            // used by the rows below.
            Text(text = team, modifier = Modifier.constrainAs(teamRef) { start.linkTo(parent.start) })
            Text(text = points, modifier = Modifier.constrainAs(pointsRef) { end.linkTo(parent.end) })
        }
    }
}

@Composable
fun renderConstructorRankings(eventTableF1Row: UiModels.ConstructorRankings) {
    // vertical spacing of the tile depends on whether it is the last one in the list
    val (topSpacing, bottomSpacing) = tilePaddingFor(eventTableF1Row.isLastComponent)
    // tilePadding is applied before background, so whatever space it adds lies outside the tile
    // colour, while the later padding lies inside it.
    Box(
        modifier = Modifier
            .testTag("formula1ConstructorView")
            .fillMaxWidth()
            .tilePadding(0.dp, topSpacing, bottomSpacing)
            .background(LocalAppTheme.current.colors.surfaceTile, RectangleShape)
            .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 20.dp)
            .semantics(mergeDescendants = true) {
                // A team "Team" with points "100" is announced as "Team 100".
                contentDescription = "${eventTableF1Row.team} ${eventTableF1Row.points}"
            },
    ) {
        // the row is announced through the merged semantics of the parent
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 16.dp)
                .clearAndSetSemantics { }
        ) {
            val (teamRef, pointsRef) = createRefs()
            // Team and points sit at opposite edges, matching the header row's positions.
            Text(text = eventTableF1Row.team, modifier = Modifier.constrainAs(teamRef) { start.linkTo(parent.start) })
            Text(text = eventTableF1Row.points, modifier = Modifier.constrainAs(pointsRef) { end.linkTo(parent.end) })
        }
    }
}
