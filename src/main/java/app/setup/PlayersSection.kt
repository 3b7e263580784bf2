package app.setup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme
import com.sky.sport.common.domain.screen.UiModels

/** The two sides of a tennis match, one line each. */
object PlayersSection {
    /**
     * Each side's players joined by " / " (doubles), followed by its seeding ("(3)"; empty when
     * unseeded). The winner's line is bold once the match has one.
     */
    @Composable
    fun Players(match: UiModels.TennisMatch, seeding1: String, seeding2: String, players1: List<String>, players2: List<String>) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            PlayerLine(players1, seeding1, match.withWinner && match.opponent1.isWinner == true)
            PlayerLine(players2, seeding2, match.withWinner && match.opponent2.isWinner == true)
        }
    }

    @Composable
    private fun PlayerLine(players: List<String>, seeding: String, isWinner: Boolean) {
        val names = players.joinToString(" / ")
        Text(
            if (seeding.isEmpty()) names else "$names $seeding",
            color = LocalAppTheme.current.colors.textPrimary,
            style = LocalAppTheme.current.typography.body,
            fontWeight = if (isWinner) FontWeight.Bold else FontWeight.Normal,
        )
    }
}
