package com.sky.sport.common.domain.screen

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
}
