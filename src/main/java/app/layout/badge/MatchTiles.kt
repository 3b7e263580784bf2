package app.layout.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.tallalor.TimedTextComposables
import app.theme.LocalAppTheme
import com.sky.sport.common.data.TimeProvider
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

    /**
     * A driver line: [label] at the start in [labelColor] and [value] at the end in [valueColor],
     * over [backgroundColor]. The colours are packed Compose colour values.
     */
    @JvmStatic
    @Composable
    fun renderDriverLine(label: String, value: String, labelColor: Long, valueColor: Long, backgroundColor: Long, modifier: Modifier) {
        Row(
            modifier.fillMaxWidth().background(Color(backgroundColor.toULong())).padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(label, color = Color(labelColor.toULong()))
            Text(value, color = Color(valueColor.toULong()), textAlign = TextAlign.End)
        }
    }

    /**
     * A team and its score in [color] (a packed Compose colour); [description] is what
     * accessibility reads for the line.
     */
    @JvmStatic
    @Composable
    fun renderScoreLine(team: String, score: String, description: String, color: Long, modifier: Modifier) {
        Row(
            modifier.fillMaxWidth().semantics(mergeDescendants = true) { contentDescription = description },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(team, color = Color(color.toULong()))
            Text(score, color = Color(color.toULong()), fontWeight = FontWeight.Bold, textAlign = TextAlign.End)
        }
    }

    /** A table line: position, name, detail and value side by side in [style] and [color]. */
    @JvmStatic
    @Composable
    fun renderTextLine(position: String, name: String, detail: String, value: String, color: Long, style: TextStyle) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(position, color = Color(color.toULong()), style = style)
            Text(name, Modifier.weight(1f), color = Color(color.toULong()), style = style)
            Text(detail, color = Color(color.toULong()), style = style)
            Text(value, color = Color(color.toULong()), style = style, textAlign = TextAlign.End)
        }
    }

    /**
     * One match laid out as two team lines: the team names in [teamColor], the scores (once the
     * match has started) in [scoreColor], over [backgroundColor], all in [textStyle].
     */
    @JvmStatic
    @Composable
    fun renderMatchTileLayout(
        match: Component.TallaLor.FootballRugbyMatch,
        modifier: Modifier = Modifier,
        teamColor: Long,
        scoreColor: Long,
        backgroundColor: Long,
        textStyle: TextStyle,
    ) {
        val showScores = match.state == FootballState.Live || match.state == FootballState.Post
        Column(
            modifier.fillMaxWidth().background(Color(backgroundColor.toULong())).padding(horizontal = 16.dp, vertical = 8.dp).testTag("MatchTileLayout"),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            listOf(match.home to match.homeScore, match.away to match.awayScore).forEach { (team, score) ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(team, color = Color(teamColor.toULong()), style = textStyle)
                    if (showScores && score != null) Text(score, color = Color(scoreColor.toULong()), style = textStyle)
                }
            }
        }
    }

    /** A tile's text in [textColor] over [backgroundColor], with [dividerColor] drawn under it. */
    @JvmStatic
    @Composable
    fun renderTileBinding(text: String, textColor: Long, backgroundColor: Long, dividerColor: Long) {
        Column(Modifier.fillMaxWidth().background(Color(backgroundColor.toULong()))) {
            Text(text, Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = Color(textColor.toULong()))
            Box(Modifier.fillMaxWidth().height(1.dp).background(Color(dividerColor.toULong())))
        }
    }

    /**
     * A match's teams as one line, "home v away" (or "home score - score away" once it has
     * started), in the same colours as [renderTileBinding].
     */
    @JvmStatic
    @Composable
    fun renderMatchBinding(match: Component.TallaLor.FootballRugbyMatch, textColor: Long, backgroundColor: Long, dividerColor: Long) {
        val started = match.state == FootballState.Live || match.state == FootballState.Post
        val text = if (started && match.homeScore != null && match.awayScore != null) {
            "${match.home} ${match.homeScore} - ${match.awayScore} ${match.away}"
        } else {
            "${match.home} v ${match.away}"
        }
        renderTileBinding(text, textColor, backgroundColor, dividerColor)
    }

    /**
     * A tile's timed line: [text] at the start and the local time of [time] (epoch milliseconds,
     * through [timeProvider]) in bold at the end.
     */
    @JvmStatic
    @Composable
    fun TimedTextTile(text: String, time: Long, modifier: Modifier, timeProvider: TimeProvider) {
        val colors = LocalAppTheme.current.colors
        Row(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text, color = colors.textPrimary)
            Text(TimedTextComposables.localTime(time, timeProvider), color = colors.textPrimary, fontWeight = FontWeight.Bold)
        }
    }

    /** A line of text in [color] (ARGB). */
    @JvmStatic
    @Composable
    fun renderSimpleText(text: String, color: Long) {
        Text(text, color = Color(color), style = LocalAppTheme.current.typography.label)
    }

    /** A tile's line of [text], padded to the tile's inset. */
    @JvmStatic
    @Composable
    fun TileText(text: String) {
        Text(text, Modifier.padding(horizontal = 16.dp), color = LocalAppTheme.current.colors.textPrimary, style = LocalAppTheme.current.typography.body)
    }
}
