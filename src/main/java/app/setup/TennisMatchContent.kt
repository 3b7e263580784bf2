/*
 * Renders one tennis match as a tile: players and seedings on the left, and on the right either
 * the start time before play or one score row per opponent. Below those sit a subtitle with TV
 * station logos, then a divider, or a small gap if the match is flagged as the last. The whole
 * tile merges its children's semantics into one node with a test tag, so it is read as a single
 * item.
 */
package app.setup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import sports.SportsRepository
import app.effects.ListenerAction
import app.tallalor.TallaLorComposables
import app.bravolia.LogoItems
import app.matchstart.StartTime
import app.theme.LocalAppTheme
import components.HorizontalLine
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.UiModels

/**
 * Holds the match, modifier and repository; calling the instance as a function draws the tile, so
 * it must be invoked inside composition.
 */
class TennisMatchContent(private val modifier: Modifier, private val match: UiModels.TennisMatch, private val listener: SportsRepository) {
    @Composable
    operator fun invoke() {
        val tennisMatch = this.match
        // Semantics properties for the whole tile, rebuilt only when the match or listener changes
        val semanticsProperties = remember(tennisMatch, listener) { ListenerAction(7, tennisMatch, listener) }
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 5.dp)
                .semantics(mergeDescendants = true, properties = semanticsProperties)
                .testTag("TennisContentDescription"),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Row(Modifier.fillMaxWidth()) {
                    // weight(1f) gives the players column whatever width the score column leaves,
                    // so long names take less room rather than pushing the scores out of the row.
                    Column(Modifier.weight(1f)) {
                        PlayersSection.Players(
                            tennisMatch,
                            tennisMatch.opponent1.seedingWithBrackets,
                            tennisMatch.opponent2.seedingWithBrackets,
                            tennisMatch.opponent1.players,
                            tennisMatch.opponent2.players
                        )
                    }
                    Spacer(Modifier.align(Alignment.CenterVertically).size(8.dp))
                    Column(Modifier.align(Alignment.CenterVertically), horizontalAlignment = Alignment.End) {
                        // Only the Pre state shows the start time; every other status shows the
                        // score rows.
                        if (tennisMatch.status == Component.TallaLor.TennisMatch.TennisState.Pre) {
                            StartTime.MatchStart(tennisMatch.start, listener)
                        } else {
                            Spacer(Modifier.padding(start = 9.dp))
                            // isWinner may be null; it is passed as false, so a match with no
                            // winner set still renders both rows.
                            SetScore.Scores(tennisMatch.opponent1.safePoints, tennisMatch.withWinner, tennisMatch.opponent1.isWinner ?: false, tennisMatch.opponent1.isServing, tennisMatch.status, tennisMatch.opponent1.sets)
                            Spacer(Modifier.size(8.dp))
                            // Both rows get the same withWinner and status values; only the
                            // points, winner, serving and sets fields differ between them.
                            SetScore.Scores(tennisMatch.opponent2.safePoints, tennisMatch.withWinner, tennisMatch.opponent2.isWinner ?: false, tennisMatch.opponent2.isServing, tennisMatch.status, tennisMatch.opponent2.sets)
                        }
                    }
                }
                // If tvStations or its logos is null, the row still renders with an empty logo
                // list.
                TallaLorComposables.AdditionalInfo(tennisMatch.matchSubTitle, LogoItems(tennisMatch.tvStations?.logos.orEmpty().toList()), LocalAppTheme.current.colors.onSurfaceColor, Modifier.padding(top = 10.dp))
                // isLast chooses between a 1dp divider in the theme's line colour and a 4dp
                // spacer, so dividers appear only between tiles, not after the final one.
                if (!tennisMatch.isLast) {
                    val dividerColor = LocalAppTheme.current.colors.defaultLineColor()
                    HorizontalLine(Modifier.padding(top = 12.dp).fillMaxWidth(), 1.dp, dividerColor)
                } else {
                    Spacer(Modifier.size(4.dp))
                }
            }
        }
    }
}
