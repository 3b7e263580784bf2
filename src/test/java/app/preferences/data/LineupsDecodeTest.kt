/*
 * Decodes a lineups document through the serializer from OptionSerializerProvider and casts the
 * result to LineupsContent, so any other decoded type fails the test.
 */
package app.preferences.data

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** The two-team lineups content, decoded through its serializers with the app's Json settings. */
class LineupsDecodeTest {
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    @Test fun lineupsDocumentDecodesBothTeams() {
        val doc = """{"team1":{"name":"Home","lineupSections":[{"title":"Starting"},{"title":"Bench"}]},"team2":{"name":"Away"}}"""
        val lineups = json.decodeFromString(OptionSerializerProvider().serializer(), doc) as LineupsContent
        assertEquals("Home", lineups.team1.name)
        assertEquals(2, lineups.team1.lineupSections.size)
        // team2 gives only a name, so this equality relies on LineupTeamContent's defaults for the
        // other fields.
        assertEquals(LineupTeamContent("Away"), lineups.team2)
    }
}
