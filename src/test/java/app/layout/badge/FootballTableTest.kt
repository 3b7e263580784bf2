/*
 * Decodes a football table component from inline JSON and builds one row model per decoded row. It
 * renders the table header, rows and notes inside the app theme in a host activity. It then checks
 * the visible texts and the test tags and click actions of the row nodes.
 */
package app.layout.badge

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.UiModels
import composeui.host
import composeui.nodes
import composeui.texts
import tilesandtables.AppThemed
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A football league table decoded from a screen document: title, last-updated line, rows and notes. */
@RunWith(RobolectricTestRunner::class)
class FootballTableTest {
    /**
     * ignoreUnknownKeys lets the JSON carry fields the component does not declare; the cast throws
     * ClassCastException if the type tag decodes to a different component.
     */
    private val table = Json { ignoreUnknownKeys = true }.decodeFromString(Component.serializer(), """
      {"type":"football-table","title":"League One","lastUpdated":{"label":"Updated","date":"1 May"},
       "rows":[
        {"points":"30","played":"12","position":"1","team":{"name":"North Town"},"won":"9","drawn":"3","lost":"0","goalDifference":"+20"},
        {"points":"25","played":"12","position":"2","team":{"name":"South City"},"won":"8","drawn":"1","lost":"3","goalDifference":"+9"}],
       "notes":["Top two go up"]}""") as Component.TallaLor.FootballTable

    @Test fun tableShowsTitleUpdatedLineRowsAndNotes() {
        // Each row model gets its index, and the last row is flagged by comparing that index with
        // lastIndex, so South City at index 1 is the last of two; a missing note indicator becomes
        // an empty string.
        val rows = table.rows.mapIndexed { i, r ->
            UiModels.FootballTableRow(i, i == table.rows.lastIndex, r.audioDescription, r.position, r.team, r.played, r.won,
                r.drawn, r.lost, r.goalDifference, r.points, r.isZoneBoundary, noteIndicator = r.noteIndicator ?: "")
        }
        val activity = host {
            AppThemed {
                Column {
                    renderFootballTable(table)
                    rows.forEach { renderFootballTableRow(it) }
                    renderFootballTableNotes(table)
                }
            }
        }
        val shown = texts(activity)
        listOf("League One", "Updated", "1 May", "North Town", "South City", "Top two go up").forEach {
            // The message holds the whole list of shown texts, so a failure shows what was
            // rendered instead.
            assertTrue("$it in $shown", it in shown)
        }
        // Each row is announced by its team; rows without a link target are not clickable.
        val rowNodes = nodes(activity).filter { (it.config.getOrNull(SemanticsProperties.TestTag) ?: "").startsWith("SportsTableRow-") }
        assertEquals(listOf("SportsTableRow-North Town", "SportsTableRow-South City"), rowNodes.map { it.config[SemanticsProperties.TestTag] })
        assertTrue(rowNodes.none { it.config.getOrNull(SemanticsActions.OnClick) != null })
    }
}
