/*
 * Draws one F1 session as a tile: the session title, then one row per driver in the order
 * data.rows gives them. Each row shows the position, the name and the team when there is one. The
 * caller's modifier and list position set the tile's outer layout and test tag.
 */
package formula1

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme
import com.sky.sport.common.domain.screen.Component

/** An F1 session tile (practice, qualifying, race) of an event screen. */
object SessionTile {
    /** The session's title, then its drivers in finishing order, numbered from 1 with their team. */
    @Composable
    fun renderSessionTile(data: Component.TallaLor.F1Session, position: Int, modifier: Modifier) {
        // The caller's modifier comes first, so its own padding or size sits outside the
        // background, and the 16 dp padding is inside it.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(LocalAppTheme.current.colors.surfaceTile)
                .padding(16.dp)
                .testTag("f1Session-$position"),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(text = data.title, color = LocalAppTheme.current.colors.onSurfaceColor, style = LocalAppTheme.current.typography.title)
            // The index starts at 0, and a driver's row tag uses it unchanged, so the third driver
            // is tagged "f1SessionDriver-2".
            data.rows.forEachIndexed { index, driver ->
                Row(modifier = Modifier.fillMaxWidth().testTag("f1SessionDriver-$index")) {
                    // The shown position is the index plus one, so the third driver shows "3".
                    Text(text = "${index + 1}", modifier = Modifier.padding(end = 12.dp), color = LocalAppTheme.current.colors.onSurfaceColor)
                    // The name takes all the width left over, which pushes the team to the right
                    // edge.
                    Text(text = driver.name, modifier = Modifier.weight(1f), color = LocalAppTheme.current.colors.onSurfaceColor)
                    // A driver with no team gets a row with only the position and the name.
                    driver.team?.let { team -> Text(text = team, color = LocalAppTheme.current.colors.onSurfaceColor) }
                }
            }
        }
    }
}
