package app.preferences.data

import kotlinx.serialization.Serializable

/**
 * Unread teams fall back to LineupTeamContent(), matching both the parameter defaults and what
 * serialize omits.
 */
@Serializable(with = LineupsContentSerializer::class)
data class LineupsContent(val team1: LineupTeamContent = LineupTeamContent(), val team2: LineupTeamContent = LineupTeamContent()) {
  /** Used by [LineupsContentSerializer]; each bit of [mask] marks a field that was read. */
  internal constructor(mask: Int, team1: LineupTeamContent?, team2: LineupTeamContent?) : this(
      if ((mask and 1) == 0) LineupTeamContent() else team1!!,
      if ((mask and 2) == 0) LineupTeamContent() else team2!!,
  )
}
