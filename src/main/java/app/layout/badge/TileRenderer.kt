/*
 * Builds the Compose UI for a football table tile: a notes block, a header column with an optional
 * title and last-updated label, and a standings row. The three composables are independent and all
 * read colours and typography from SkyThemeGlobal.current during composition. A row's spacing
 * depends on whether it is the last component, and a row is clickable only when its team has a
 * link target.
 */
@file:JvmName("FootballTableComposables")

package app.layout.badge

import app.tallalor.TallaLorLabel
import app.modifiers.tilePadding as tileSection
import app.theme.LocalAppTheme as SkyThemeGlobal
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.UiModels

/**
 * Tile renderers for the football table event tile.
 */

/**
 * Football notes block.
 */
@Composable
fun renderFootballTableNotes(table: Component.TallaLor.FootballTable) {
    // No notes still render an empty Text, so the box and its padding remain.
    val notesText = table.notes.joinToString("\n")
    // The Box adds 16dp on both sides and the Text adds another 16dp at the end, so the notes sit
    // 16dp from the left edge and 32dp from the right.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
    ) {
        // Notes are joined with newlines, so notes ["A", "B"] show as two lines. The test tag lets
        // UI tests find this block.
        Text(
            text = notesText,
            modifier = Modifier
                .padding(top = 2.dp, end = 16.dp)
                .testTag("tableAdditionalNotes"),
            color = SkyThemeGlobal.current.colors.onSurfaceColor,
            style = SkyThemeGlobal.current.typography.body.copy()
        )
    }
}

/**
 * Full football table: title, last updated label and header row.
 */
@Composable
fun renderFootballTable(table: Component.TallaLor.FootballTable) {
    // spacedBy(16.dp) puts gaps only between children that are present, so a missing title or
    // label leaves no empty gap. The bottom padding is zero.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .tileSection()
            .background(SkyThemeGlobal.current.colors.backgroundColor)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The explicit fontSize and lineHeight take precedence over those in the copied title
        // style. The copy only changes the weight to bold.
        table.title?.let {
            Text(
                text = it,
                color = SkyThemeGlobal.current.colors.onSurfaceColor,
                fontSize = 16.sp,
                lineHeight = 18.sp,
                style = SkyThemeGlobal.current.typography.title.copy(fontWeight = FontWeight.Bold)
            )
        }
        // The label is skipped entirely when lastUpdated is null.
        table.lastUpdated?.let { lu ->
            TallaLorLabel(lu.label, lu.date, null, null)
        }

        // Header row
        Box(
            modifier = Modifier.testTag("EventTableHeader").fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The empty clearAndSetSemantics block removes this layout and its children from the
            // accessibility tree.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp)
                    .clearAndSetSemantics { }
            ) {
            }
        }
    }
}

/**
 * Single football standing row.
 */
@Composable
fun renderFootballTableRow(eventTableFootballRow: UiModels.FootballTableRow) {
    val lastComponent = eventTableFootballRow.isLastComponent
    // The last row of the table gets extra spacing below it.
    val (bottomPadding, topPadding, trailingPadding) = remember(lastComponent) {
        // Keyed on lastComponent, so the Triple is rebuilt only when that flag changes. The last
        // row gets bottom 14dp, top 8dp and trailing 16dp, and other rows get 10dp, 0dp and 0dp.
        Triple(
            if (lastComponent) 14.dp else 10.dp,
            if (lastComponent) 8.dp else 0.dp,
            if (lastComponent) 16.dp else 0.dp
        )
    }
    // Colours are read here because CompositionLocal.current cannot be read inside the
    // non-composable click lambda.
    val colors = SkyThemeGlobal.current.colors
    // A local val lets Kotlin smart-cast linkTarget to non-null inside the lambda.
    val linkTarget = eventTableFootballRow.team.linkTarget
    // Only rows whose team has a link target are clickable
    val clickModifier = if (linkTarget != null) {
        Modifier.clickable { openLinkTarget(linkTarget, colors) }
    } else {
        null
    }

    // clickable comes first in the chain, so the touch area covers the whole row, including its
    // padding and background.
    Row(
        modifier = (clickModifier ?: Modifier)
            .fillMaxWidth()
            .tileSection(0.dp, topPadding, trailingPadding)
            .background(SkyThemeGlobal.current.colors.backgroundColor)
            .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = bottomPadding)
            .semantics(mergeDescendants = true) {
                // Merging descendants makes screen readers announce the row once, by team name.
                // The test tag also uses the name, so two teams with the same name get the same
                // tag.
                contentDescription = eventTableFootballRow.team.name
            }
            .testTag("SportsTableRow-${eventTableFootballRow.team.name}"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clearing semantics here stops the team name from being read a second time beside the
        // row's description.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .clearAndSetSemantics { }
        ) {
            Text(text = eventTableFootballRow.team.name)
        }
    }
}
