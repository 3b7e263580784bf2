/*
 * Decodes a football table with no rows and one note from inline JSON. It draws
 * FootballTableLambda twice in a themed column, with 0 and then 1 as the last argument, and checks
 * that both the title and the note appear.
 */
package tilesandtables

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import app.layout.badge.FootballTableLambda
import com.sky.sport.common.domain.screen.Component
import composeui.host
import composeui.texts
import kotlinx.serialization.json.Json
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The football table's restart lambda replays the table (kind 0) and its notes (any other kind). */
@RunWith(RobolectricTestRunner::class)
class FootballTableRestartTest {
    @Test fun restartLambdaDrawsTableAndNotes() {
        // ignoreUnknownKeys skips any field the table type does not declare. The cast throws if
        // the decoded component is not a FootballTable.
        val table = Json { ignoreUnknownKeys = true }.decodeFromString(Component.serializer(), """
          {"type":"football-table","title":"League Two","rows":[],"notes":["Bottom two go down"]}""") as Component.TallaLor.FootballTable
        val activity = host {
            // Drawn inside AppThemed, so LocalAppTheme has a value during composition.
            AppThemed {
                Column {
                    FootballTableLambda(table, 0, 0).invoke(currentComposer, 0)
                    FootballTableLambda(table, 0, 1).invoke(currentComposer, 0)
                }
            }
        }
        val shown = texts(activity)
        // The message lists every text shown when either one is missing.
        assertTrue(shown.toString(), "League Two" in shown && "Bottom two go down" in shown)
    }
}
