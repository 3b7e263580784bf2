package app.layout.badge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.Component.TallaLor.FootballRugbyMatch.FootballState

/** The football and rugby match tiles of a round. */
object TileRenderer {

    /**
     * One match: a score line per team (the score once the match has started, the start time
     * before). A live match's scores are in the highlight colour; a cancelled match shows no
     * scores. [centered] centres the lines in the tile; an [arranged] tile takes its share of a
     * row of [columns] tiles (set by the flow it sits in), else the whole width.
     */
    @JvmStatic
    @Composable
    fun renderMatchTile(match: Component.TallaLor.FootballRugbyMatch, columns: Int, modifier: Modifier, centered: Boolean, arranged: Boolean) {
        val colors = LocalAppTheme.current.colors
        val scoreColor = if (match.state == FootballState.Live) colors.highlight else colors.textPrimary
        val width = if (arranged) Modifier.fillMaxWidth(1f / columns.coerceAtLeast(1)) else Modifier.fillMaxWidth()
        Column(
            modifier.then(width).padding(horizontal = 16.dp, vertical = 8.dp).testTag("MatchTile"),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = if (centered) Alignment.CenterHorizontally else Alignment.Start,
        ) {
            val showScores = match.state == FootballState.Live || match.state == FootballState.Post
            renderScoreLine(match.home, if (showScores) match.homeScore else null, scoreColor)
            renderScoreLine(match.away, if (showScores) match.awayScore else null, scoreColor)
            if (match.state == FootballState.Pre && match.start != null) {
                Text(match.start, color = colors.textPrimary, style = LocalAppTheme.current.typography.label)
            }
        }
    }

    /** A team and its score (none before kick-off). */
    @JvmStatic
    @Composable
    fun renderScoreLine(team: String, score: String?, scoreColor: Color) {
        val colors = LocalAppTheme.current.colors
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(team, color = colors.textPrimary)
            if (score != null) Text(score, color = scoreColor, fontWeight = FontWeight.Bold, textAlign = TextAlign.End)
        }
    }

    /** A tile's line of [text], padded to the tile's inset. */
    @JvmStatic
    @Composable
    fun TileText(text: String) {
        Text(text, Modifier.padding(horizontal = 16.dp), color = LocalAppTheme.current.colors.textPrimary, style = LocalAppTheme.current.typography.body)
    }
}
