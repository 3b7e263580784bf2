/*
 * Reads and writes NotificationItemContentDescription as a structure named contentDescription with
 * two string elements, enabled at index 0 and disabled at index 1. Both are declared non-optional
 * in the descriptor. Decoding records each element in a bitmask before calling the class's mask
 * constructor, which throws when either bit is missing. Encoding writes both strings on every call
 * with no default check.
 */
package app.navigation4

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object NotificationItemContentDescriptionSerializer : GeneratedSerializer<NotificationItemContentDescription> {
	override val descriptor: SerialDescriptor
		
	init {
		val serialName = "contentDescription"
		
		// The count 2 and the order of addElement calls fix indexes 0 and 1, which the decode
		// branches and encode calls use.
		descriptor = PluginGeneratedSerialDescriptor(serialName, this, 2).apply {
			addElement("enabled", false)
			addElement("disabled", false)
		}
	}
	
	/**
	 * String serializers in element order, matching the addElement calls in init.
	 */
	override fun childSerializers(): Array<KSerializer<*>> =
		arrayOf(String.serializer(), String.serializer())
	
	override fun deserialize(decoder: Decoder): NotificationItemContentDescription {
		val descriptor = this.descriptor
		val compositeDecoder = decoder.beginStructure(descriptor)
		
		var next = true
		var enabled: String? = null
		// One bit per element that was present in the input.
		var seenMask = 0
		var disabled: String? = null
		
		while(next) {
			// For input with both keys, the loop moves the mask from 0 to 1 to 3 and stops when
			// the decoder returns -1.
			when (val it = compositeDecoder.decodeElementIndex(descriptor)) {
				-1 -> next = false
				0 -> {
					enabled = compositeDecoder.decodeStringElement(descriptor, 0)
					seenMask = seenMask or 1
				}
				1 -> {
					disabled = compositeDecoder.decodeStringElement(descriptor, 1)
					seenMask = seenMask or 2
				}
				else -> throw UnknownFieldException(it)
			}
		}
		compositeDecoder.endStructure(descriptor)
		return NotificationItemContentDescription(seenMask, enabled, disabled)
	}
	
	override fun serialize(encoder: Encoder, value: NotificationItemContentDescription) {
		val descriptor = this.descriptor
		val compositeEncoder = encoder.beginStructure(descriptor)
		// Both strings are written even when empty, so an encoded value always carries both keys.
		compositeEncoder.encodeStringElement(descriptor, 0, value.enabled)
		compositeEncoder.encodeStringElement(descriptor, 1, value.disabled)
		compositeEncoder.endStructure(descriptor)
	}
	
	override fun typeParametersSerializers(): Array<KSerializer<*>> =
		emptyArray()
}
