package app.preferences.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * One section of a team's lineup (an entry of LineupTeamContent.lineupSections). No caller reads a
 * member of it, so it holds none; the fields of its JSON object are skipped.
 */
@Serializable
class LineupSection

/** Serializer for [LineupSection], named by LineupTeamContent and ValueSerializerProvider. */
internal object LineupSectionSerializer : KSerializer<LineupSection> by LineupSection.serializer()
