/*
 * Turns screen data into one flat, ordered list of row models by dispatching on the KClass the
 * caller names. Container types such as DataSections, DataBlocks, CompetitionFixtures and
 * CompetitionTables split themselves into children. They pass each child, wrapped in a one-element
 * list with its concrete class, back through a ScreenMapper taken from Koin or ScreenMapperHolder.
 * The call therefore descends from sections to blocks, then to stages or tables, then to rows.
 * Leaf branches read just the first item and emit header, row and footer models in display order,
 * and a class with no branch yields an empty list.
 */
package app.screen

import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.UiModels
import com.sky.sports.events.domain.DataBlocks
import com.sky.sports.events.domain.DataSections
import org.koin.java.KoinJavaComponent
import kotlin.reflect.KClass

public class ScreenModelMapper : ScreenMapper {
    /**
     * The items must be instances of type; a mismatch surfaces as ClassCastException at a cast or
     * when an element is read.
     */
    override fun map(items: List<Any>, type: KClass<*>): List<Any> {
        // Matching uses exact KClass equality, so a supertype such as Component::class, or any
        // class not listed, falls to else and produces nothing.
        return when (type) {
            DataSections::class -> {
                // The injection is lazy, so the Koin lookup happens only on the first mapper.value
                // read, and an empty items list never triggers it.
                val mapper: Lazy<ScreenMapper> = KoinJavaComponent.inject(ScreenMapper::class.java)

                // Each section adds its DateEventTitle, but only when the title is non-null,
                // followed by every row its blocks expand to. For example, a titled section then
                // an untitled one gives the title, the first section's rows, then the second
                // section's rows.
                buildList {
                    (items as List<DataSections>).forEach { dataSection ->
                        this.addAll(
                            listOfNotNull(dataSection.title?.let { title -> UiModels.DateEventTitle(title) }) +
                            (mapper.value.map(
                                dataSection.dataBlocks, DataBlocks::class
                            ))
                        )
                    }
                }
            }

            DataBlocks::class -> {
                val mapper: Lazy<ScreenMapper> = KoinJavaComponent.inject(ScreenMapper::class.java)

                // The when has no else, so it compiles only while DataBlocks has exactly these two
                // subtypes; a new subtype needs a branch here.
                buildList {
                    (items as List<DataBlocks>).forEach { dataBlock ->
                        this.addAll(
                            when (dataBlock) {
                                is DataBlocks.CompetitionFixtures -> mapper.value.map(listOf(dataBlock), DataBlocks.CompetitionFixtures::class)
                                is DataBlocks.CompetitionTables -> mapper.value.map(
                                    listOf(dataBlock), DataBlocks.CompetitionTables::class
                                )
                            }
                        )
                    }
                }
            }

            // This branch and every branch below read only items.first(). Callers pass one-element
            // lists, and an empty list throws NoSuchElementException.
            DataBlocks.CompetitionFixtures::class -> {
                // Only the else path below uses this holder's screenMapper.
                val mapper = ScreenMapperHolder()

                (items.first() as DataBlocks.CompetitionFixtures).let { dataBlock ->
                    dataBlock.stages.takeIf {
                        // Empty stages make the branch return an empty list through orEmpty, so no
                        // header, tile or footer is emitted.
                        it.isNotEmpty()
                    }?.let { stages ->
                        when (stages.first()) {
                            is Component.FootballRugbyRound -> {
                                // The first stage alone picks the layout: a FootballRugbyRound
                                // there collapses the whole block into a single tile that carries
                                // every stage.
                                val header = UiModels.CompetitionHeader(
                                    title = dataBlock.header?.title,
                                    flag = dataBlock.header?.flag,
                                    linkTarget = dataBlock.header?.linkTarget
                                )
                                // itemsSize counts the first round's matches only; for example, 4
                                // matches in round one and 6 in round two gives 4, and null
                                // matches gives 0.
                                val uiModel = UiModels.ResponsiveFootballTile(
                                    header = header,
                                    detailLink = dataBlock.detailLink,
                                    stages = dataBlock.stages,
                                    itemsSize = (stages.first() as Component.FootballRugbyRound).matches?.size ?: 0
                                )
                                // Only the tile is returned, so this path adds no per-stage rows
                                // and no Footer.
                                listOf(uiModel)
                            }
                            else -> {
                                // The header is built even when dataBlock.header is null, with all
                                // three fields null.
                                val header = UiModels.CompetitionHeader(
                                    title = dataBlock.header?.title,
                                    flag = dataBlock.header?.flag,
                                    linkTarget = dataBlock.header?.linkTarget
                                )
                                // A freshly built header is never null, so this path always starts
                                // with a header row.
                                val competitionHeader = listOfNotNull(
                                    header
                                )
                                // Each stage is mapped under its concrete class, and stages of
                                // other types add nothing. A FootballRugbyRound still reaches this
                                // path when it is not the first stage.
                                val modelList =
                                    competitionHeader + dataBlock.stages.flatMap { data ->
                                        when (data) {
                                            is Component.TennisRound -> mapper.screenMapper.value.map(
                                                listOf(data), Component.TennisRound::class
                                            )
                                            is Component.TallaLor.F1Session -> mapper.screenMapper.value.map(
                                                listOf(data), Component.TallaLor.F1Session::class
                                            )
                                            is Component.FootballRugbyRound -> mapper.screenMapper.value.map(
                                                listOf(data), Component.FootballRugbyRound::class
                                            )
                                            else -> emptyList()
                                        }
                                    }
                                // detailLink is destructured by position as text,
                                // audioDescription, link and passed to Footer as text, link,
                                // audioDescription. Reordering the components of either class
                                // would silently swap the last two values.
                                modelList + (dataBlock.detailLink?.let { (text, audioDescription, link) ->
                                    Component.TallaLor.Footer(text, link, audioDescription)
                                }?.let { listOf(it) } ?: emptyList())
                            }
                        }
                    }.orEmpty()
                }
            }

            DataBlocks.CompetitionTables::class -> {
                // Resolved lazily, in the same way as the other Koin injections in this method.
                val mapper: Lazy<ScreenMapper> = KoinJavaComponent.inject(ScreenMapper::class.java)

                buildList {
                    (items.first() as DataBlocks.CompetitionTables).let {
                        // A header row appears only when the block has a header, destructured by
                        // position into title, flag and linkTarget.
                        this.addAll(listOfNotNull(
                            it.header?.let { (title, flag, linkTarget) ->
                                UiModels.CompetitionHeader(title = title, flag = flag, linkTarget = linkTarget)
                            }
                        ))
                    }
                    // Tables keep their order and are each mapped under their concrete class; a
                    // table of any other type contributes no rows.
                    this.addAll((items.first() as DataBlocks.CompetitionTables).tables.flatMap { data ->
                        when (data) {
                            is Component.TallaLor.TennisRankingTable -> {
                                mapper.value.map(
                                    listOf(data),
                                    Component.TallaLor.TennisRankingTable::class
                                )
                            }
                            is Component.TallaLor.F1ConstructorRankings -> {
                                mapper.value.map(
                                    listOf(data),
                                    Component.TallaLor.F1ConstructorRankings::class
                                )
                            }
                            is Component.TallaLor.F1DriverRankings -> {
                                mapper.value.map(
                                    listOf(data),
                                    Component.TallaLor.F1DriverRankings::class
                                )
                            }
                            is Component.TallaLor.FootballTable -> {
                                mapper.value.map(
                                    listOf(data),
                                    Component.TallaLor.FootballTable::class
                                )
                            }

                            else -> emptyList()
                        }
                    })

                    // The detailLink object itself is appended as the last row when non-null;
                    // unlike the fixtures path, it is not converted into a Footer.
                    addAll(
                        listOfNotNull(
                            (items.first() as DataBlocks.CompetitionTables).detailLink
                        )
                    )
                }
            }

            Component.TallaLor.F1Session::class -> {
                buildList {
                    // The session is passed through unchanged as a single row.
                    this.addAll( listOfNotNull(
                        (items.first() as Component.TallaLor.F1Session)) )
                }
            }

            Component.TennisRound::class -> {
                buildList {
                    (items.first() as Component.TennisRound).let {
                        // isLast is true only at the final index; for example, three matches give
                        // false, false, true. A null matches list yields no match rows.
                        val matches = it.matches?.mapIndexed { index, data ->
                            UiModels.TennisMatch(
                                isLast = it.matches?.let { index == it.lastIndex } ?: false,
                                index = index,
                                start = data.start,
                                status = data.state,
                                audioDescription = data.audioDescription,
                                opponent1 = data.opponent1,
                                opponent2 = data.opponent2,
                                matchSubTitle = data.additionalText,
                                tvStations = data.tv
                            )
                        }
                        // The subtitle is added before the match rows even though they were built
                        // first, so it stays on top.
                        this.addAll(
                            listOfNotNull(it.title?.let { title -> UiModels.CompetitionSubTitle(title = title) })
                        )
                        this.addAll(matches.orEmpty())
                    }
                }
            }

            // A screen's footer is its own row (ComponentRenderer's footer branch draws it).
            Component.TallaLor.Footer::class -> listOf(items.first())

            Component.FootballRugbyRound::class -> {
                buildList {
                    (items.first() as Component.FootballRugbyRound).let {
                        // The round is passed through whole, and its matches are not split into
                        // separate rows here.
                        this.addAll(listOf(it))
                    }
                }
            }

            Component.TallaLor.TennisRankingTable::class -> {
                buildList {
                    val component = (items.first() as Component.TallaLor.TennisRankingTable)
                    component.let {
                        // Rows are built first, but the also block adds the header before them.
                        // For example, 2 rows give the header, then row 0 with isLast false, then
                        // row 1 with isLast true.
                        it.rows.mapIndexed { index, (points, player, position, positionChange, audioDescription) ->
                            UiModels.TennisTableRow(
                                index = index,
                                isLast = it.rows.let { index == it.lastIndex },
                                points = points,
                                player = player,
                                position = position,
                                positionChange = positionChange,
                                audioDescription = audioDescription
                            )
                        }.also {
                            // The header is built from the whole component rather than from the
                            // rows.
                            addAll(
                                listOfNotNull(
                                    UiModels.TennisRankingTableHeaderNew(component)
                                )
                            )

                            addAll(it)
                        }
                    }
                }
            }

            Component.TallaLor.F1ConstructorRankings::class -> {
                buildList {
                    val component = (items.first() as Component.TallaLor.F1ConstructorRankings)
                    component.let {
                        // Destructuring is by position, so the local names bind to the row class's
                        // components in declared order; the names alone do not decide what each
                        // one receives.
                        it.rows.mapIndexed { index, (points, team, audioDescription, position) ->
                            UiModels.ConstructorRankings(
                                isLast = it.rows.let { index == it.lastIndex },
                                index = index,
                                points = points,
                                team = team,
                                audioDescription = audioDescription,
                                position = position
                            )
                        }.also {
                            // Gives the same header-then-rows order as the tennis table.
                            addAll(
                                listOfNotNull(
                                    UiModels.F1ConstructorTableHeaderNew(component)
                                )
                            )

                            addAll(it)
                        }
                    }
                }
            }

            Component.TallaLor.F1DriverRankings::class -> {
                buildList {
                    val component = (items.first() as Component.TallaLor.F1DriverRankings)

                    component.let {
                        // The components bind in the row class's declared order, which differs
                        // from the named-argument order below; the names are what keep each value
                        // in the right parameter.
                        it.rows.mapIndexed { index, (points, position, teamName, audioDescription, driver) ->
                            UiModels.DriverRankings(
                                isLast = it.rows.let { index == it.lastIndex },
                                index = index,
                                points = points,
                                position = position,
                                teamName = teamName,
                                audioDescription = audioDescription,
                                driver = driver
                            )
                        }.also {
                            // As in the other ranking tables, the header precedes the rows.
                            addAll(
                                listOfNotNull(
                                    UiModels.F1DriverTableHeaderNew(component)
                                )
                            )

                            addAll(it)
                        }
                    }
                }
            }

            Component.TallaLor.FootballTable::class -> {
                buildList {
                    val component = (items.first() as Component.TallaLor.FootballTable)

                    component.let {
                        // Eleven components are destructured by position and then passed to
                        // FootballTableRow mostly by position. Both lists must therefore follow
                        // their classes' declared orders, and a null noteIndicator is replaced
                        // with the empty string.
                        it.rows.mapIndexed { index, (points, played, position, audioDescription, team, won, drawn, lost, goalDifference, isZoneBoundary, noteIndicator) ->
                            val bt = UiModels.FootballTableRow(
                                index, it.rows.let { index == it.lastIndex }, audioDescription, position, team, played, won, drawn, lost, goalDifference, points, isZoneBoundary,
                                noteIndicator = noteIndicator ?: ""
                            )
                            bt
                        }.also {
                            // Emits the header, then the rows, then a table footer built from the
                            // whole component; for example, 20 rows produce 22 entries.
                            addAll(
                                listOfNotNull(UiModels.FootballRankingTableHeaderNew(component)) +
                                    it +
                                    listOfNotNull(UiModels.FootballRankingTableFooter(component))
                            )
                        }
                    }
                }
            }

            else -> emptyList()
        }
    }
}
