/*
 * Converts LineupsContent to and from a structure of two optional elements, team1 and team2, both
 * handled by LineupTeamContentSerializer. Decoding records in a bit mask which teams arrived and
 * passes it to the LineupsContent mask constructor. That constructor substitutes an empty
 * LineupTeamContent for any team that is missing. Encoding writes a team only when it differs from
 * an empty LineupTeamContent or when the format encodes defaults.
 */
package app.preferences.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** Serializer for [LineupsContent]. */
@OptIn(InternalSerializationApi::class)
internal object LineupsContentSerializer : GeneratedSerializer<LineupsContent> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.sky.sport.lineups.data.LineupsContent", this, 2).apply {
        addElement("team1", true)
        addElement("team2", true)
      }

  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(LineupTeamContentSerializer, LineupTeamContentSerializer)

  override fun deserialize(decoder: Decoder): LineupsContent {
    val input = decoder
    val composite = input.beginStructure(descriptor)
    var mask0 = 0
    var team1: LineupTeamContent? = null
    var team2: LineupTeamContent? = null

    var seenThisInstance: Boolean = true
    while (seenThisInstance) {
      // Teams may arrive in either order. Any index other than 0, 1 or DECODE_DONE ends decoding
      // with UnknownFieldException.
      when (val index = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> seenThisInstance = false
        0 -> {
          team1 = composite.decodeSerializableElement(descriptor, index = 0, LineupTeamContentSerializer, team1)
          mask0 = mask0 or (1 shl 0)
        }

        1 -> {
          team2 = composite.decodeSerializableElement(descriptor, index = 1, LineupTeamContentSerializer, team2)
          mask0 = mask0 or (1 shl 1)
        }

        else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    // For example, input with only team2 gives mask 2, so team1 becomes LineupTeamContent().
    return LineupsContent(mask0, team1, team2)
  }

  override fun serialize(encoder: Encoder, value: LineupsContent) {
    val output = encoder
    val content = value
    val composite = output.beginStructure(descriptor)

    val neverEqualsDefault_x = composite.shouldEncodeElementDefault(descriptor, 0)
    val team1 = content.team1
    // A team equal to LineupTeamContent(), with an empty name and no sections, is left out when
    // defaults are not encoded. Data class equality makes this a field-by-field check.
    if (neverEqualsDefault_x || team1 != LineupTeamContent()) {
      composite.encodeSerializableElement(descriptor, index = 0, LineupTeamContentSerializer, team1)
    }
    val neverEqualsDefault_y = composite.shouldEncodeElementDefault(descriptor, 1)
    val team2 = content.team2
    if (neverEqualsDefault_y || team2 != LineupTeamContent()) {
      composite.encodeSerializableElement(descriptor, index = 1, LineupTeamContentSerializer, team2)
    }
    composite.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
