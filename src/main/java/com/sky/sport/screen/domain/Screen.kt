package com.sky.sport.screen.domain

import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.TileSpan
import kotlinx.serialization.Serializable

/**
 * A BFF screen: its components in grid order, the section it shows, its analytics name, and the
 * cells each component spans in the grid when the screen sets one ([tileSpan]).
 */
@Serializable
data class Screen(
    val components: List<Component> = emptyList(),
    val currentSection: String? = null,
    val emptyDataMessage: EmptyDataMessage? = null,
    val analytics: Analytics = Analytics(),
    val tileSpan: TileSpan? = null,
) {
    /** Shown when the screen has no components. */
    @Serializable
    data class EmptyDataMessage(val logo: Component.TallaLor.Logo = Component.TallaLor.Logo(""), val text: String = "")

    @Serializable
    data class Analytics(val name: String = "")
}
