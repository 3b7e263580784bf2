package app.setup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme
import com.sky.sport.common.domain.screen.Component.TallaLor.TennisMatch.TennisState

/** One side's score line of a tennis match. */
object SetScore {
    /**
     * The games of each of [sets]; while the match is live, a dot marks the server and the
     * current game's [points] follow in the highlight colour. The line is bold for the winner
     * once the match has one.
     */
    @Composable
    fun Scores(points: List<String>, withWinner: Boolean, isWinner: Boolean, isServing: Boolean, state: TennisState, sets: List<String>) {
        val colors = LocalAppTheme.current.colors
        val weight = if (withWinner && isWinner) FontWeight.Bold else FontWeight.Normal
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            val live = state == TennisState.Live
            if (live && isServing) {
                Box(Modifier.size(6.dp).background(colors.highlight, CircleShape).testTag("tennisServing"))
            }
            sets.forEach { Text(it, color = colors.textPrimary, fontWeight = weight) }
            if (live) points.forEach { Text(it, color = colors.highlight, fontWeight = FontWeight.Bold) }
        }
    }
}
