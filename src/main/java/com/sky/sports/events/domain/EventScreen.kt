package com.sky.sports.events.domain

import app.navigation4.Content
import com.sky.sport.common.domain.screen.Component
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An event screen (fixtures and tables): its sections in order, and the UI models they were mapped
 * into (app.player.flow.StateCollector case 2 moves the mapped list here; not in the JSON).
 */
@Serializable
data class EventScreen(
    val dataSections: List<DataSections> = emptyList(),
    @kotlinx.serialization.Transient val components: List<Any> = emptyList(),
)

/** One section of an event screen: an optional date title over its blocks. */
@Serializable
data class DataSections(
    val title: String? = null,
    val dataBlocks: List<DataBlocks> = emptyList(),
)

/** A block of a section, told apart by its "type". */
@Serializable
sealed class DataBlocks {
    /** A competition's header: its title, flag image and the page it opens. */
    @Serializable
    data class Header(
        val title: String? = null,
        val flag: String? = null,
        val linkTarget: String? = null,
    )

    /** The link under a fixtures block to its full page; the mapper shows it as a footer row. */
    @Serializable
    data class DetailLink(
        val text: String,
        val audioDescription: String? = null,
        val link: Content? = null,
    )

    /** A competition's fixtures: rounds (football/rugby, tennis) or F1 sessions. */
    @Serializable
    @SerialName("competition-fixtures")
    data class CompetitionFixtures(
        val header: Header? = null,
        val stages: List<Component> = emptyList(),
        val detailLink: DetailLink? = null,
    ) : DataBlocks()

    /** A competition's tables (football, tennis rankings, F1 drivers/constructors). */
    @Serializable
    @SerialName("competition-tables")
    data class CompetitionTables(
        val header: Header? = null,
        val tables: List<Component> = emptyList(),
        val detailLink: Component.TallaLor.Footer? = null,
    ) : DataBlocks()
}
