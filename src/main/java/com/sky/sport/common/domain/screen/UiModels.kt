package com.sky.sport.common.domain.screen

import com.sky.sports.events.domain.DataBlocks
import kotlinx.serialization.Serializable

/**
 * Flat UI models an event screen's sections are mapped into (app/screen/ScreenModelMapper), one
 * per rendered row or header. Only the models the ranking renderers draw are here. The last row
 * of a list gets the tile's closing spacing.
 */
sealed class UiModels {
    data class F1DriverTableHeaderNew(val component: Component.TallaLor.F1DriverRankings) : UiModels()

    data class F1ConstructorTableHeaderNew(val component: Component.TallaLor.F1ConstructorRankings) : UiModels()

    data class DriverRankings(
        val isLast: Boolean,
        val index: Int,
        val points: String,
        val position: String,
        val teamName: String,
        val audioDescription: String?,
        val driver: Component.TallaLor.Driver,
    ) : UiModels() {
        val isLastComponent: Boolean get() = isLast
    }

    data class ConstructorRankings(
        val isLast: Boolean,
        val index: Int,
        val points: String,
        val team: String,
        val audioDescription: String?,
        val position: String,
    ) : UiModels() {
        val isLastComponent: Boolean get() = isLast
    }

    data class TennisRankingTableHeaderNew(val component: Component.TallaLor.TennisRankingTable) : UiModels()

    data class TennisTableRow(
        val index: Int,
        val isLast: Boolean,
        val points: String,
        val player: String,
        val position: String,
        val positionChange: Component.TallaLor.PositionChange?,
        val audioDescription: String?,
    ) : UiModels() {
        fun isLastComponent(): Boolean = isLast
        val playerRank: String get() = position
        val name: String get() = player
        val pointsWon: String get() = points
        /** The row is announced as one line: the audio description, or rank, player and points. */
        val contentDescription: String get() = audioDescription ?: "$position $player $points"
    }

    data class FootballRankingTableHeaderNew(val footballTable: Component.TallaLor.FootballTable) : UiModels()

    data class FootballRankingTableFooter(val footballTableFooter: Component.TallaLor.FootballTable) : UiModels()

    data class FootballTableRow(
        val index: Int,
        val isLastComponent: Boolean,
        val audioDescription: String?,
        val position: String,
        val team: Team,
        val played: String,
        val won: String,
        val drawn: String,
        val lost: String,
        val goalDifference: String,
        val points: String,
        val isZoneBoundary: Boolean,
        val noteIndicator: String,
    ) : UiModels() {
        /** The team's name and the page its row opens, if any; the feed's table row carries it as is. */
        @Serializable
        data class Team(val name: String, val linkTarget: String? = null)
    }

    /** A section's date title, e.g. "Saturday 3 May". */
    data class DateEventTitle(val title: String) : UiModels()

    /** A competition's header row: title, flag image and the page it opens. */
    data class CompetitionHeader(
        val title: String?,
        val flag: String?,
        val linkTarget: String? = null,
    ) : UiModels()

    /** A round's subtitle over its matches. */
    data class CompetitionSubTitle(val title: String) : UiModels()

    /** Football/rugby fixtures drawn as one tile; itemsSize is the first round's match count. */
    data class ResponsiveFootballTile(
        val header: CompetitionHeader,
        val detailLink: DataBlocks.DetailLink?,
        val stages: List<Component>,
        val itemsSize: Int,
    ) : UiModels()

    /** One tennis match row of a round; index is its position in the round. */
    data class TennisMatch(
        val isLast: Boolean,
        val index: Int,
        val start: String?,
        val status: Component.TallaLor.TennisMatch.TennisState,
        val audioDescription: String?,
        val opponent1: Component.TallaLor.TennisMatch.TennisOpponentInfo,
        val opponent2: Component.TallaLor.TennisMatch.TennisOpponentInfo,
        val matchSubTitle: String?,
        val tvStations: Component.TallaLor.TennisMatch.Tv?,
    ) : UiModels() {
        /** Whether the match has a winner yet (either side marked as the winner). */
        val withWinner: Boolean get() = opponent1.isWinner == true || opponent2.isWinner == true
    }
}
