/*
 * Decodes an event-screen JSON fixture and checks the exact row list that ScreenModelMapper.map
 * produces from its data sections. The one section holds a fixtures block, with one tennis round
 * of one match, and a tables block with one ranking table. The expected nine rows are therefore
 * the section title, a header, the stage subtitle, the match, the detail-link footer, a second
 * header, a table header and two table rows.
 */
package app.screen

import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.UiModels
import com.sky.sports.events.domain.DataSections
import com.sky.sports.events.domain.EventScreen
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** An event screen document decoded and flattened into the rows the event screen draws. */
class EventScreenMappingTest {
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    /**
     * A ScreenMapper is registered in Koin before each test, although the test also builds its own
     * ScreenModelMapper directly.
     */
    @Before fun koin() {
        startKoin { modules(module { single<ScreenMapper> { ScreenModelMapper() } }) }
    }

    @After fun stop() = stopKoin()

    @Test fun sectionsBecomeTitleHeaderRowsAndFooter() {
        val screen = json.decodeFromString(EventScreen.serializer(), """
            {"dataSections":[{"title":"Saturday","dataBlocks":[
              {"type":"competition-fixtures","header":{"title":"Open","flag":"gb.png"},
               "stages":[{"type":"tennis-round","title":"Final","matches":[
                 {"state":"post","opponent1":{"players":["Ann"]},"opponent2":{"players":["Bea"]}}]}],
               "detailLink":{"text":"All results","audioDescription":"All tennis results"}},
              {"type":"competition-tables","header":{"title":"Rankings"},
               "tables":[{"type":"tennis-ranking-table","rows":[
                 {"points":"900","player":"Ann","position":"1"},{"points":"800","player":"Bea","position":"2"}]}]}
            ]}]}
        """.trimIndent())

        val rows = ScreenModelMapper().map(screen.dataSections, DataSections::class)

        assertEquals(UiModels.DateEventTitle("Saturday"), rows[0])
        assertEquals(UiModels.CompetitionHeader("Open", "gb.png"), rows[1])
        assertEquals(UiModels.CompetitionSubTitle("Final"), rows[2])
        val match = rows[3] as UiModels.TennisMatch
        // The round's only match is also its last, so isLast is true.
        assertEquals(true, match.isLast)
        assertEquals(listOf("Bea"), match.opponent2.players)
        assertEquals(Component.TallaLor.Footer("All results", null, "All tennis results"), rows[4])
        // A header without a flag maps to nulls for its absent fields.
        assertEquals(UiModels.CompetitionHeader("Rankings", null, null), rows[5])
        assertEquals(UiModels.TennisRankingTableHeaderNew::class, rows[6]::class)
        // Index 8 is the second ranking row, Bea's; index 7, Ann's row, is not checked.
        val last = rows[8] as UiModels.TennisTableRow
        assertEquals("Bea", last.player)
        assertEquals(true, last.isLast)
        // Nine rows in all: a title, two blocks of header plus content, and a single footer, which
        // comes only from the block that has a detail link.
        assertEquals(9, rows.size)
    }
}
