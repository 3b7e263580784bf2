/*
 * Converts Icon to and from a structure of two optional string elements: light at index 0 and dark
 * at index 1. Decoding reads elements in whatever order the input gives them and sets one mask bit
 * for each element read. It passes the mask to Icon's mask constructor, which puts an empty string
 * in place of any element not read. Encoding writes a string only when it is non-empty or when the
 * format encodes defaults.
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

/** Serializer for [Icon]. */
@OptIn(InternalSerializationApi::class)
internal object IconSerializer : GeneratedSerializer<Icon> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.sky.sport.lineups.data.Icon", this, 2).apply {
        addElement("light", true)
        addElement("dark", true)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

  override fun deserialize(decoder: Decoder): Icon {
    val input = decoder
    val composite = input.beginStructure(descriptor)
    var mask0 = 0
    var light: String? = null
    var dark: String? = null

    var seenThisInstance: Boolean = true
    // A repeated key overwrites the earlier string. An unexpected index throws
    // UnknownFieldException.
    while (seenThisInstance) {
      when (val index = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> seenThisInstance = false
        0 -> {
          light = composite.decodeStringElement(descriptor, index = 0)
          mask0 = mask0 or (1 shl 0)
        }

        1 -> {
          dark = composite.decodeStringElement(descriptor, index = 1)
          mask0 = mask0 or (1 shl 1)
        }

        else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    // For example, input with only dark yields mask 2, so light becomes the empty string.
    return Icon(mask0, light, dark)
  }

  override fun serialize(encoder: Encoder, value: Icon) {
    val output = encoder
    val icon = value
    val composite = output.beginStructure(descriptor)

    val neverEqualsDefault_x = composite.shouldEncodeElementDefault(descriptor, 0)
    val light = icon.light
    // With defaults off, Icon("a", "") encodes as light alone.
    if (neverEqualsDefault_x || light != "") {
      composite.encodeStringElement(descriptor, index = 0, light)
    }
    val neverEqualsDefault_y = composite.shouldEncodeElementDefault(descriptor, 1)
    val dark = icon.dark
    if (neverEqualsDefault_y || dark != "") {
      composite.encodeStringElement(descriptor, index = 1, dark)
    }
    composite.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
