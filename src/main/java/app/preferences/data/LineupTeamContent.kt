/*
 * Holds a team's name and lineup sections, each with a default, so LineupTeamContentSerializer can
 * build it through the mask constructor from whatever elements it read.
 */
package app.preferences.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = LineupTeamContentSerializer::class)
data class LineupTeamContent(val name: String = "", val lineupSections: List<LineupSection> = emptyList()) {
  /** Used by [LineupTeamContentSerializer]; each bit of [mask] marks a field that was read. */
  internal constructor(mask: Int, name: String?, lineupSections: List<LineupSection>?) : this(
      if ((mask and 1) == 0) "" else name!!,
      if ((mask and 2) == 0) emptyList() else lineupSections!!,
  )

  internal companion object {
    // Slot 0 stays null because name is read as a plain string. Slot 1 holds the list serializer,
    // built once and shared by decoding and encoding.
    val childSerializers: Array<KSerializer<*>?> = arrayOf(null, ListSerializer(LineupSectionSerializer))
  }
}
