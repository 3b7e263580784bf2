/*
 * Converts SystemAction to and from a structure named "system" with two required elements: action
 * at index 0, encoded through the NavigationTarget serializer taken from SystemAction.serializers,
 * and text at index 1 as a plain string. Deserialize reads elements in the order the decoder
 * reports them and stops when the decoder returns -1. It records each seen element as a bit in a
 * mask, which is checked after the structure ends. Serialize writes action and then text, in
 * descriptor order.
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

public object SystemActionSerializer : GeneratedSerializer<SystemAction> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("system", this, 2).apply {
        addElement("action", false)
        addElement("text", false)
      }

  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf<KSerializer<*>>(SystemAction.serializers[0]!!, String.serializer())

  override fun deserialize(decoder: Decoder): SystemAction {
    val descriptor = descriptor
    val compositeDecoder = decoder.beginStructure(descriptor)
    // The companion array is read once here; only its index 0 is used, because text needs no
    // entry.
    val serializers = SystemAction.serializers
    var action: NavigationTarget? = null
    var text: String? = null
    var loopFlag = true
    var bitMask0 = 0
    while (loopFlag) {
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
      // The mask tells which elements are absent; a mask of 0x1 means text was never seen.
      throwMissingFieldException(bitMask0, 0x3, descriptor)
    }
    return SystemAction(action!!, text!!)
  }

  /**
   * The cast from a KSerializer of unknown type to a NavigationTarget strategy is unchecked; it
   * holds because index 0 of the companion array is NavigationTarget.serializer().
   */
  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, value: SystemAction) {
    val descriptor = descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeSerializableElement(
        descriptor, 0, SystemAction.serializers[0] as SerializationStrategy<NavigationTarget>, value.action)
    compositeEncoder.encodeStringElement(descriptor, 1, value.text)
    compositeEncoder.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
