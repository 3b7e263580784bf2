/*
 * Renders one list item by its runtime type and records a screen view with stored layout bounds.
 * renderComponent matches the item against UiModels and Component types and hands it to the
 * matching renderer. It passes the list position for tags and tiles, and the shared LazyListState
 * and URL state where a modifier needs them. Unknown and unlisted items draw nothing.
 * storePeldaLio takes ButtonState and AnalyticsTracker from Koin, writes the bounds and then
 * tracks the screen.
 */
package app.screen.component

import analytics.Analytics
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import buttonstate.ButtonState
import app.theme2.ColorScheme
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.UiModels
import competition.CompetitionHeaderComposables
import events.EventFooter
import events.eventModifier
import app.tallalor.SubtitleComposables
import tallalor.TileRenderer
import app.layout.badge.renderFootballTable
import app.layout.badge.renderFootballTableNotes
import app.layout.badge.renderFootballTableRow
import football.renderResponsiveFootballTile
import app.bravolia.renderConstructorRankings
import app.bravolia.renderConstructorTable
import formula1.SessionTile
import formula1.renderDriverRankings
import formula1.renderDriverRankingsRow
import layout.LayoutBounds
import androidx.compose.foundation.lazy.LazyListState
import org.koin.java.KoinJavaComponent.inject
import prefs.PrefsKeys
import screentracking.trackScreen
import tennis.TennisMatchComposables
import app.setup.TennisRankingRow
import app.setup.TennisRankingTable
import app.navigation6.AnalyticsTracker
import app.url.UrlResolver
import app.url.CarouselState as UrlState

object ComponentRenderer {

    @Suppress("LongMethod")
    @JvmStatic
    @Composable
    fun renderComponent(
        component: Any,
        analyticsTracker: Analytics?,
        urlState: UrlState?,
        index: Int,
        urlResolver: UrlResolver?,
        listState: LazyListState,
    ) {
        // The first matching branch wins, and any type not listed falls through to the empty else
        // branch.
        when (component) {
            is Component.TallaLor.F1Session -> {
                // Builds the modifier from the session's detail link and audio description.
                // rememberCoroutineScope keeps its scope for as long as this item stays in
                // composition.
                val modifier = Modifier.eventModifier(
                    eventDetailLink = component.eventDetailLink,
                    audioDescription = component.audioDescription,
                    coroutineScope = rememberCoroutineScope(),
                    listState = listState,
                    urlState = urlState,
                    analyticsTracker = analyticsTracker,
                )
                // index is passed on as the tile's position in the list.
                SessionTile.renderSessionTile(
                    data = component,
                    position = index,
                    modifier = modifier,
                )
            }

            is UiModels.DateEventTitle -> {
                // When urlResolver is null, the style argument is null too.
                TileRenderer.renderDateTitle(component.title, urlResolver?.dateTitleStyle())
            }

            is UiModels.CompetitionHeader -> {
                CompetitionHeaderComposables.renderCompetitionHeader(
                    component.title,
                    component.flag,
                    component.linkTarget,
                )
            }

            is UiModels.CompetitionSubTitle -> {
                SubtitleComposables.SubtitleText(component.title)
            }

            is UiModels.TennisRankingTableHeaderNew -> {
                TennisRankingTable(component.component)
            }

            is UiModels.TennisTableRow -> {
                TennisRankingRow(component)
            }

            is UiModels.F1ConstructorTableHeaderNew -> {
                renderConstructorTable(component.component)
            }

            is UiModels.F1DriverTableHeaderNew -> {
                renderDriverRankings(component.component)
            }

            is UiModels.DriverRankings -> {
                renderDriverRankingsRow(component)
            }

            is UiModels.ConstructorRankings -> {
                renderConstructorRankings(component)
            }

            is UiModels.FootballRankingTableHeaderNew -> {
                renderFootballTable(component.footballTable)
            }

            is UiModels.FootballTableRow -> {
                renderFootballTableRow(component)
            }

            is UiModels.FootballRankingTableFooter -> {
                renderFootballTableNotes(component.footballTableFooter)
            }

            is UiModels.ResponsiveFootballTile -> {
                renderResponsiveFootballTile(data = component, position = index, listState = listState)
            }

            is UiModels.TennisMatch -> {
                // The test tag embeds the index, so index 3 gives "tennisMatchView-3". The third
                // argument is passed as null.
                TennisMatchComposables.renderTennisMatch(
                    data = component,
                    modifier = Modifier.testTag("tennisMatchView-$index"),
                    null,
                )
            }

            is Component.TallaLor.Footer -> {
                // Unlike the session branch, this modifier is built without urlState or
                // analyticsTracker.
                val modifier = Modifier.eventModifier(
                    eventDetailLink = component.link,
                    audioDescription = component.audioDescription,
                    coroutineScope = rememberCoroutineScope(),
                    listState = listState,
                )
                // The tag becomes "footer" plus the index, for example "footer2". Padding is added
                // after the modifier: 10 dp top, 20 dp end, 16 dp bottom and none at the start.
                EventFooter.renderEventFooter(
                    audioDescription = component.audioDescription,
                    text = component.text,
                    modifier = modifier.testTag("footer$index")
                        .padding(start = 0.dp, top = 10.dp, end = 20.dp, bottom = 16.dp),
                )
            }

            is Component.Unknown -> {
                // Unknown items render nothing, the same as types that are not listed.
                Unit
            }

            else -> {}
        }
    }

    /**
     * Stores the given bounds on the shared ButtonState, then records the "peldaLioEntity"
     * screen with colorData as its onboarding value.
     */
    @JvmStatic
    fun storePeldaLio(prefs: LayoutBounds, colorData: ColorScheme) {
        // Both are lazy Koin lookups, and the instances resolve only when value is read below.
        val buttonState = inject<ButtonState>(ButtonState::class.java)
        val analyticsTracker = inject<AnalyticsTracker>(AnalyticsTracker::class.java)
        // Stores a new LayoutBounds built from the pair's first and second values, not the prefs
        // object itself.
        buttonState.value.layoutBounds = LayoutBounds(prefs.first, prefs.second)
        val tracker = analyticsTracker.value
        val screenDomain = PrefsKeys.screenDomain
        tracker.trackScreen(
            screenName = "peldaLioEntity",
            onboarding = colorData
        )
    }
}
