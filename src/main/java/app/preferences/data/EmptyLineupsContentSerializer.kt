/*
 * Converts EmptyLineupsContent to and from any kotlinx.serialization format as a structure of
 * three optional elements: text, iconUrl and contentDescription. Decoding records in a bit mask
 * which elements arrived and passes that mask to the content's mask constructor, which fills in
 * defaults for the rest. Nested icons go through IconSerializer. Encoding skips any element equal
 * to its default unless the format asks for defaults.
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

/** Serializer for [EmptyLineupsContent]. */
@OptIn(InternalSerializationApi::class)
internal object EmptyLineupsContentSerializer : GeneratedSerializer<EmptyLineupsContent> {
  /**
   * Element indices follow addElement order (text 0, iconUrl 1, contentDescription 2). The decode
   * branches, the encode calls and childSerializers all rely on these indices, so reordering one
   * means reordering all. The true flag marks each element optional, so input may omit it.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.sky.sport.lineups.data.EmptyLineupsContent", this, 3)
          .apply {
            addElement("text", true)
            addElement("iconUrl", true)
            addElement("contentDescription", true)
          }

  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf(String.serializer(), IconSerializer, String.serializer())

  override fun deserialize(decoder: Decoder): EmptyLineupsContent {
    val input = decoder
    val composite = input.beginStructure(descriptor)
    var mask0 = 0
    var text: String? = null
    var iconUrl: Icon? = null
    var contentDescription: String? = null

    var seenThisInstance: Boolean = true
    // Loops until the decoder reports DECODE_DONE, so elements may arrive in any order. Any index
    // outside 0..2 aborts with UnknownFieldException.
    while (seenThisInstance) {
      when (val index = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> seenThisInstance = false
        0 -> {
          text = composite.decodeStringElement(descriptor, index = 0)
          mask0 = mask0 or (1 shl 0)
        }

        1 -> {
          iconUrl = composite.decodeSerializableElement(descriptor, index = 1, IconSerializer, iconUrl)
          mask0 = mask0 or (1 shl 1)
        }

        2 -> {
          contentDescription = composite.decodeStringElement(descriptor, index = 2)
          mask0 = mask0 or (1 shl 2)
        }

        else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    // Bit i is set for element i. For example, input holding only text and contentDescription
    // gives mask 1 or 4 = 5, so iconUrl falls back to Icon().
    return EmptyLineupsContent(mask0, text, iconUrl, contentDescription)
  }

  override fun serialize(encoder: Encoder, value: EmptyLineupsContent) {
    val output = encoder
    val content = value
    val composite = output.beginStructure(descriptor)

    // Each element is written when the format encodes defaults or when the value differs from its
    // default. With defaults off, EmptyLineupsContent("Hi") emits only text.
    val neverEqualsDefault_x = composite.shouldEncodeElementDefault(descriptor, 0)
    val text = content.text
    if (neverEqualsDefault_x || text != "") {
      composite.encodeStringElement(descriptor, index = 0, text)
    }
    val neverEqualsDefault_y = composite.shouldEncodeElementDefault(descriptor, 1)
    val iconUrl = content.iconUrl
    if (neverEqualsDefault_y || iconUrl != Icon()) {
      composite.encodeSerializableElement(descriptor, index = 1, IconSerializer, iconUrl)
    }
    val neverEqualsDefault_z = composite.shouldEncodeElementDefault(descriptor, 2)
    val contentDescription = content.contentDescription
    if (neverEqualsDefault_z || contentDescription != "") {
      composite.encodeStringElement(descriptor, index = 2, contentDescription)
    }
    composite.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
