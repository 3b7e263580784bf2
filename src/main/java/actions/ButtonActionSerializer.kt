/*
 * Converts ButtonAction to and from a structure named "button" with two required elements: action
 * at index 0, written and read through ModalActionSerializer, and text at index 1 as a plain
 * string. Deserialize accepts the elements in any order and marks each one seen in a bit mask. It
 * rejects input lacking either element before the non-null assertions in the constructor call run.
 * Serialize writes action before text, matching the descriptor order.
 */
@file:OptIn(InternalSerializationApi::class)

package actions

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

public object ButtonActionSerializer : GeneratedSerializer<ButtonAction> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("button", this, 2).apply {
        addElement("action", false)
        addElement("text", false)
      }

  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf<KSerializer<*>>(ModalActionSerializer, String.serializer())

  override fun deserialize(decoder: Decoder): ButtonAction {
    val descriptor = descriptor
    val compositeDecoder = decoder.beginStructure(descriptor)
    var action: ModalAction? = null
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
          // The current value is passed as the previous value; if the format reports action more
          // than once, the later decode replaces the variable.
          action =
              compositeDecoder.decodeSerializableElement(descriptor, 0, ModalActionSerializer, action)
                  as ModalAction
          bitMask0 = bitMask0 or 0x1
        }
      } else {
        // The decoder returned -1, signalling that no elements remain.
        loopFlag = false
      }
    }
    // Runs after the loop so the format can close the structure before the required-field check.
    compositeDecoder.endStructure(descriptor)
    // Both fields are required.
    if ((bitMask0 and 0x3) != 0x3) {
      throwMissingFieldException(bitMask0, 0x3, descriptor)
    }
    return ButtonAction(action!!, text!!)
  }

  override fun serialize(encoder: Encoder, value: ButtonAction) {
    val descriptor = descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeSerializableElement(descriptor, 0, ModalActionSerializer, value.action)
    compositeEncoder.encodeStringElement(descriptor, 1, value.text)
    compositeEncoder.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
