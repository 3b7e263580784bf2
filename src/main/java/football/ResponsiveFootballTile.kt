/*
 * Draws a competition's fixtures tile from a UiModels.ResponsiveFootballTile in a fixed order: the
 * competition header, then a subtitle and a two-column grid of matches for each round among the
 * stages, then a footer when there is a detail link. The caller's listState reaches every round's
 * match content and the footer link.
 */
package football

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.layout.badge.RoundMatchesFlowContent
import app.tallalor.SubtitleComposables
import app.theme.LocalAppTheme
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.UiModels
import competition.CompetitionHeaderComposables
import events.EventFooter
import events.eventModifier

/**
 * A competition's football/rugby fixtures as one tile: its header, then each round's title and its
 * matches two to a row, then the detail link. The matches' links keep [listState]'s position.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun renderResponsiveFootballTile(data: UiModels.ResponsiveFootballTile, position: Int, listState: LazyListState) {
    // The tag carries the list position so each tile gets its own tag; a tile at position 3 is
    // tagged "responsiveFootballTile-3".
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppTheme.current.colors.surfaceTile)
            .testTag("responsiveFootballTile-$position"),
    ) {
        CompetitionHeaderComposables.renderCompetitionHeader(data.header.title, data.header.flag, data.header.linkTarget)
        // Only stages that are FootballRugbyRound are drawn and all others are skipped, so a tile
        // with no rounds shows just its header and footer.
        data.stages.filterIsInstance<Component.FootballRugbyRound>().forEach { round ->
            SubtitleComposables.SubtitleText(round.title)
            // The row limit of 2 matches the 2 passed for the matches per row, so five matches lay
            // out as rows of 2, 2 and 1; the content RoundMatchesFlowContent returns is invoked at
            // once inside the FlowRow.
            FlowRow(maxItemsInEachRow = 2) { RoundMatchesFlowContent(round, 2, listState)() }
        }
        // With no detail link no footer is drawn, and the coroutine scope for the link is
        // remembered only while there is one.
        data.detailLink?.let { detailLink ->
            EventFooter.renderEventFooter(
                audioDescription = detailLink.audioDescription,
                text = detailLink.text,
                modifier = Modifier.eventModifier(
                    eventDetailLink = detailLink.link,
                    audioDescription = detailLink.audioDescription,
                    coroutineScope = rememberCoroutineScope(),
                    listState = listState,
                ).padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 16.dp),
            )
        }
    }
}
