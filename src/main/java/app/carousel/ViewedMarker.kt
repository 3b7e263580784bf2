package app.carousel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The live-event tile named by [tileKey]: its title and, when the event has sports data, the
 * teams with their scores. [modifier] wraps the whole tile; [content] (the test tag and the click)
 * goes on the tile itself.
 */
@Composable
fun ViewedMarker(tileKey: LiveTallaLorKey, modifier: Modifier, content: Modifier) {
    val tallaLor = tileKey.tile.content
    Box(modifier = modifier) {
        Column(modifier = content) {
            Text(text = tallaLor.title)
            tallaLor.sportsData?.let { data ->
                Text(text = listOfNotNull(data.homeTeam, data.homeScore, data.awayScore, data.awayTeam).joinToString(" "))
            }
        }
    }
}
