/*
 * Converts ModalAction to and from a structure named "modal" that holds one required element,
 * content, which is written and read through ModalContentSerializer. Deserialize loops over the
 * element indexes the decoder reports until it gets -1. It rejects any index other than 0 and
 * records a seen content in bit 0x1 of a mask.
 */
@file:OptIn(InternalSerializationApi::class)

package actions

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import app.navigation4.ModalContent
import app.navigation4.ModalContentSerializer

public object ModalActionSerializer : GeneratedSerializer<ModalAction> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("modal", this, 1).apply { addElement("content", false) }

  override fun childSerializers(): Array<KSerializer<*>> =
      arrayOf<KSerializer<*>>(ModalContentSerializer)

  override fun deserialize(decoder: Decoder): ModalAction {
    val descriptor = descriptor
    val compositeDecoder = decoder.beginStructure(descriptor)
    var content: ModalContent? = null
    var loopFlag = true
    // Stays 0 when the input has no content element, so the check after the loop throws the
    // missing-field exception instead of reaching the non-null assertion.
    var bitMask0 = 0
    while (loopFlag) {
      val index = compositeDecoder.decodeElementIndex(descriptor)
      if (index != -1) {
        if (index != 0) {
          // Only index 0 exists in this one-element descriptor, so any other index is reported as
          // an unknown field.
          throw UnknownFieldException(index)
        }
        content =
            compositeDecoder.decodeSerializableElement(descriptor, 0, ModalContentSerializer, content)
                as ModalContent
        bitMask0 = bitMask0 or 0x1
      } else {
        loopFlag = false
      }
    }
    compositeDecoder.endStructure(descriptor)
    // The content field is required.
    if ((bitMask0 and 0x1) != 0x1) {
      throwMissingFieldException(bitMask0, 0x1, descriptor)
    }
    return ModalAction(content!!)
  }

  override fun serialize(encoder: Encoder, value: ModalAction) {
    val descriptor = descriptor
    val compositeEncoder = encoder.beginStructure(descriptor)
    compositeEncoder.encodeSerializableElement(descriptor, 0, ModalContentSerializer, value.content)
    // Closing the structure after the single element lets the format finish the enclosing output.
    compositeEncoder.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
