/*
 * Reads and writes ContentThemes as two required elements, light at index 0 and dark at index 1,
 * each through ContentStyleSerializer. The indexes fixed in init are the ones the decode branches,
 * the encode calls and childSerializers use. Decoding records each element in a bitmask until the
 * decoder returns -1. It then defers the presence check to the ContentThemes constructor, which
 * throws when either style is missing.
 */
package app.navigation4

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ContentThemesSerializer : GeneratedSerializer<ContentThemes> {
	override val descriptor: SerialDescriptor
		
	init {
		val serialName = "com.sky.sport.common.domain.navigation.ModalContent.ContentThemes"
		
		// Element count 2 must equal the addElement calls below; false marks each as non-optional
		// in the descriptor.
		descriptor = PluginGeneratedSerialDescriptor(serialName, this, 2).apply {
			addElement("light", false)
			addElement("dark", false)
		}
	}
	
	/**
	 * Serializers listed in element order; the descriptor derives its element descriptors from
	 * this array.
	 */
	override fun childSerializers(): Array<KSerializer<*>> =
		arrayOf(ContentStyleSerializer, ContentStyleSerializer)
	
	override fun deserialize(decoder: Decoder): ContentThemes {
		val descriptor = this.descriptor
		val compositeDecoder = decoder.beginStructure(descriptor)
		
		var next = true
		var light: ContentStyle? = null
		// One bit per element that was present in the input.
		var seenMask = 0
		var dark: ContentStyle? = null
		
		while(next) {
			when (val it = compositeDecoder.decodeElementIndex(descriptor)) {
				-1 -> next = false
				// Seeing light again replaces the earlier value, and the mask bit stays set either
				// way.
				0 -> {
					light = compositeDecoder.decodeSerializableElement(descriptor, 0,
						ContentStyleSerializer, light)
					
					seenMask = seenMask or 1
				}
				1 -> {
					dark = compositeDecoder.decodeSerializableElement(descriptor, 1,
						ContentStyleSerializer, dark)
					
					seenMask = seenMask or 2
				}
				else -> throw UnknownFieldException(it)
			}
		}
		compositeDecoder.endStructure(descriptor)
		
		return ContentThemes(seenMask, light, dark)
	}
	
	override fun serialize(encoder: Encoder, value: ContentThemes) {
		val descriptor = this.descriptor
		val compositeEncoder = encoder.beginStructure(descriptor)
		// Both styles are always written; neither element has a default to compare against.
		compositeEncoder.encodeSerializableElement(descriptor, 0, ContentStyleSerializer, value.light)
		compositeEncoder.encodeSerializableElement(descriptor, 1, ContentStyleSerializer, value.dark)
		compositeEncoder.endStructure(descriptor)
	}
	
	override fun typeParametersSerializers(): Array<KSerializer<*>> =
		emptyArray()
}
