package app.eventscreen

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import modifiers.LinkModifiers
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.bravolia.driverRankingsComposable
import app.bravolia.renderConstructorRankings
import app.bravolia.renderConstructorTable
import app.layout.badge.RoundMatchesFlowContent
import app.layout.badge.renderFootballTable
import app.layout.badge.renderFootballTableNotes
import app.layout.badge.renderFootballTableRow
import app.navigation6.AnalyticsTracker
import app.screen.ScreenMapper
import app.screen.component.ComponentRenderer
import app.setup.TennisMatchContent
import app.setup.TennisRankingRow
import app.setup.TennisRankingTable
import app.url.EventScreenActions
import app.url.EventViewModel
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.UiModels
import com.sky.sport.screen.domain.Screen
import org.koin.compose.koinInject

/**
 * The event screen's list: each of the screen's components is flattened by [screenMapper] into the
 * rows the sports-data tiles draw (a table's header, rows and notes; F1 and tennis standings; tennis matches), and
 * the rows are shown in one lazy column. Without a [listState] the column starts at the position
 * [viewModel] kept when the user last left the screen. [analyticsTracker] and [eventActions] are
 * what the rows' link actions take (app/tallalor/EventLinkAction and EventTrackAction);
 * [currentSection] names the section the screen shows.
 */
@Composable
fun EventScreenContent(
    screen: Screen,
    analyticsTracker: AnalyticsTracker,
    viewModel: EventViewModel,
    eventActions: EventScreenActions,
    currentSection: String?,
    innerPadding: PaddingValues,
    modifier: Modifier,
    listState: LazyListState?,
    screenMapper: ScreenMapper = koinInject(),
) {
    val state = listState ?: rememberLazyListState(viewModel.scrollIndex, viewModel.scrollOffset)
    // Components the mapper does not know give no rows, so they take no space in the list.
    val rows = remember(screen, screenMapper) {
        screen.components.flatMap { component -> screenMapper.map(listOf(component), component::class) }
    }
    // The rows' link taps keep the position in, and record their clicks with, this screen's view model.
    CompositionLocalProvider(LinkModifiers.LocalEventViewModel provides viewModel) {
        LazyColumn(
            modifier = modifier,
            state = state,
            contentPadding = PaddingValues(bottom = innerPadding.calculateBottomPadding()),
        ) {
            itemsIndexed(rows) { index, row -> EventRow(row, index, state) }
        }
    }
}

/**
 * One row of the event list, drawn by its tile. A round's
 * matches flow two to a row; their links keep [listState]'s position.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun EventRow(row: Any, index: Int, listState: LazyListState) {
    when (row) {
        is Component.FootballRugbyRound -> FlowRow(maxItemsInEachRow = 2) { RoundMatchesFlowContent(row, 2, listState)() }
        is UiModels.FootballRankingTableHeaderNew -> renderFootballTable(row.footballTable)
        is UiModels.FootballTableRow -> renderFootballTableRow(row)
        is UiModels.FootballRankingTableFooter -> renderFootballTableNotes(row.footballTableFooter)
        is UiModels.F1ConstructorTableHeaderNew -> renderConstructorTable(row.component)
        is UiModels.ConstructorRankings -> renderConstructorRankings(row)
        is UiModels.DriverRankings -> driverRankingsComposable(row)()
        is UiModels.TennisRankingTableHeaderNew -> TennisRankingTable(row.component)
        is UiModels.TennisTableRow -> TennisRankingRow(row)
        is UiModels.TennisMatch -> TennisMatchContent(Modifier.testTag("tennisMatchView-${row.index}"), row, koinInject())()
        // The rest (date titles, competition headers and subtitles, fixtures, F1 sessions, footers)
        // are drawn by the component renderer.
        else -> ComponentRenderer.renderComponent(row, null, null, index, null, listState)
    }
}
