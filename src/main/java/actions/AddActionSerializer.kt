/*
 * Converts AddAction to and from any kotlinx.serialization format as a structure named
 * "add-preferences" with two required elements, action and text. The descriptor fixes the element
 * order. Both serialize and deserialize address elements by those indexes: 0 for action, encoded
 * through the NavigationTarget serializer held in AddAction.serializers, and 1 for text as a plain
 * string. Deserialize takes the elements in whatever order the decoder reports them and records
 * each one it sees in a bit mask, so input missing either element fails before the object is
 * built.
 */
@file:OptIn(InternalSerializationApi::class)

package actions

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import navigation.NavigationTarget

public object AddActionSerializer : GeneratedSerializer<AddAction> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("add-preferences", this, 2).apply {
        addElement("action", false)
        addElement("text", false)
      }

  /**
   * Index 0 comes from the companion array, whose slot at index 1 is null, which is why text uses
   * String.serializer() here instead.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf<KSerializer<*>>(AddAction.serializers[0]!!, String.serializer())

  override fun deserialize(decoder: Decoder): AddAction {
    val descriptor = descriptor
    val compositeDecoder = decoder.beginStructure(descriptor)
    val serializers = AddAction.serializers
    var action: NavigationTarget? = null
    var text: String? = null
    var loopFlag = true
    // Bit 0x1 records action and bit 0x2 records text; input holding only text leaves 0x2, and 0x2
    // and 0x3 is not 0x3, so the check below throws.
    var bitMask0 = 0
    while (loopFlag) {
      // A return of -1 means the decoder has no more elements to report.
      val index = compositeDecoder.decodeElementIndex(descriptor)
      if (index != -1) {
        if (index != 0) {
          if (index != 1) {
            throw UnknownFieldException(index)
          }
          text = compositeDecoder.decodeStringElement(descriptor, 1)
          bitMask0 = bitMask0 or 0x2
        } else {
          action =
              compositeDecoder.decodeSerializableElement(descriptor, 0, serializers[0]!!, action)
                  as NavigationTarget
          bitMask0 = bitMask0 or 0x1
        }
      } else {
        loopFlag = false
      }
    }
    compositeDecoder.endStructure(descriptor)
    // Both fields are required.
    if ((bitMask0 and 0x3) != 0x3) {
      throwMissingFieldException(bitMask0, 0x3, descriptor)
    }
    return AddAction(action!!, text!!)
  }

  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, value: AddAction) {
    val descriptor = descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeSerializableElement(
        descriptor, 0, AddAction.serializers[0] as SerializationStrategy<NavigationTarget>, value.action)
    compositeEncoder.encodeStringElement(descriptor, 1, value.text)
    compositeEncoder.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
