/*
 * Converts LineupTeamContent to and from a structure with an optional name string and an optional
 * list of sections. The list serializer comes from the companion array on LineupTeamContent, so
 * childSerializers, deserialize and serialize all use that one instance, cast back to its list
 * type. Decoding marks each element read in a bit mask for the mask constructor. Encoding skips
 * elements at their defaults unless the format encodes defaults.
 */
package app.preferences.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/** Serializer for [LineupTeamContent]. */
@OptIn(InternalSerializationApi::class)
internal object LineupTeamContentSerializer : GeneratedSerializer<LineupTeamContent> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.sky.sport.lineups.data.LineupTeamContent", this, 2)
          .apply {
            addElement("name", true)
            addElement("lineupSections", true)
          }

  override fun childSerializers(): Array<KSerializer<*>> {
    // Slot 1 is always set in the companion array, so the !! holds. Slot 0 is null there, which is
    // why String.serializer() is supplied directly.
    val lineupSections = LineupTeamContent.childSerializers[1]
    return arrayOf(String.serializer(), lineupSections!!)
  }

  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: Decoder): LineupTeamContent {
    val input = decoder
    val composite = input.beginStructure(descriptor)
    val serializers = LineupTeamContent.childSerializers
    var mask0 = 0
    var name: String? = null
    var lineupSections: List<LineupSection>? = null

    var seenThisInstance: Boolean = true
    while (seenThisInstance) {
      when (val index = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> seenThisInstance = false
        0 -> {
          name = composite.decodeStringElement(descriptor, index = 0)
          mask0 = mask0 or (1 shl 0)
        }

        1 -> {
          lineupSections = composite.decodeSerializableElement(
              descriptor, index = 1, serializers[1] as KSerializer<List<LineupSection>>, lineupSections)
          mask0 = mask0 or (1 shl 1)
        }

        else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    // For example, input with only name gives mask 1, so lineupSections becomes an empty list.
    return LineupTeamContent(mask0, name, lineupSections)
  }

  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, value: LineupTeamContent) {
    val output = encoder
    val team = value
    val composite = output.beginStructure(descriptor)

    val neverEqualsDefault_x = composite.shouldEncodeElementDefault(descriptor, 0)
    val name = team.name
    if (neverEqualsDefault_x || name != "") {
      composite.encodeStringElement(descriptor, index = 0, name)
    }
    val neverEqualsDefault_y = composite.shouldEncodeElementDefault(descriptor, 1)
    val lineupSections = team.lineupSections
    // List equality compares elements, so any empty list counts as the default. It is skipped
    // unless defaults are encoded.
    if (neverEqualsDefault_y || lineupSections != emptyList<LineupSection>()) {
      composite.encodeSerializableElement(
          descriptor, index = 1, LineupTeamContent.childSerializers[1] as KSerializer<List<LineupSection>>, lineupSections)
    }
    composite.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
