package tennis

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.UiModels

/** A tennis match row of an event screen's round. */
object TennisMatchComposables {
    /**
     * One line per opponent (players and seeding, then the set scores, or the start time before
     * the match), the match's subtitle, and a divider under every match but the round's last. The
     * tile is announced as its audio description; with a [listener] it is clickable.
     */
    @Composable
    fun renderTennisMatch(data: UiModels.TennisMatch, modifier: Modifier, listener: (() -> Unit)?) {
        val described = data.audioDescription?.let { description -> modifier.semantics(mergeDescendants = true) { contentDescription = description } }
            ?: modifier
        Column(
            modifier = (if (listener != null) described.clickable { listener() } else described)
                .fillMaxWidth()
                .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 5.dp),
        ) {
            OpponentLine(data, data.opponent1)
            OpponentLine(data, data.opponent2)
            data.matchSubTitle?.let { subtitle -> Text(text = subtitle, modifier = Modifier.padding(top = 10.dp), style = LocalAppTheme.current.typography.label) }
            if (!data.isLast) {
                HorizontalDivider(modifier = Modifier.padding(top = 12.dp))
            }
        }
    }

    @Composable
    private fun OpponentLine(data: UiModels.TennisMatch, opponent: Component.TallaLor.TennisMatch.TennisOpponentInfo) {
        val weight = if (opponent.isWinner == true) FontWeight.Bold else FontWeight.Normal
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = (opponent.players.joinToString(" / ") + " " + opponent.seedingWithBrackets).trim(),
                modifier = Modifier.weight(1f),
                color = LocalAppTheme.current.colors.onSurfaceColor,
                fontWeight = weight,
            )
            val score = if (data.status == Component.TallaLor.TennisMatch.TennisState.Pre) data.start.orEmpty() else opponent.safePoints.joinToString("  ")
            Text(text = score, color = LocalAppTheme.current.colors.onSurfaceColor, fontWeight = weight)
        }
    }
}
