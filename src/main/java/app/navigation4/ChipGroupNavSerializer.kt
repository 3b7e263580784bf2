/*
 * Reads and writes ChipGroupNav under the serial name chip-group, with items at index 0 and a
 * nullable analytics at index 1, both marked optional. The items serializer comes from
 * ChipGroupNav.serializers, so the class and this object use one list serializer instance.
 * Decoding sets bit 1 for items and bit 2 for analytics, and the ChipGroupNav constructor fills
 * defaults for clear bits. Encoding skips an element equal to its default unless the format asks
 * for defaults.
 */
package app.navigation4

import analytics.Analytics
import analytics.AnalyticsSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ChipGroupNavSerializer : GeneratedSerializer<ChipGroupNav> {
	override val descriptor: SerialDescriptor
		
	init {
		val serialName = "chip-group"
		
		descriptor = PluginGeneratedSerialDescriptor(serialName, this, 2).apply {
			addElement("items", true)
			addElement("analytics", true)
		}
	}
	
	/**
	 * Index 0 reads the non-null list serializer from the companion array; analytics is wrapped
	 * with nullable so the element descriptor admits null.
	 */
	override fun childSerializers(): Array<KSerializer<*>> =
		arrayOf(ChipGroupNav.serializers[0]!!, AnalyticsSerializer.nullable)
	
	override fun deserialize(decoder: Decoder): ChipGroupNav {
		val descriptor = this.descriptor
		val compositeDecoder = decoder.beginStructure(descriptor)
		val serializers = ChipGroupNav.serializers
		
		var next = true
		var items: List<ChipNavItem>? = null
		// One bit per element that was present in the input.
		var seenMask = 0
		var analytics: Analytics? = null
		
		while(next) {
			when (val it = compositeDecoder.decodeElementIndex(descriptor)) {
				-1 -> next = false
				0 -> {
					items = compositeDecoder.decodeSerializableElement(descriptor, 0,
						serializers[0]!!, items)
					
					seenMask = seenMask or 1
				}
				1 -> {
					// The nullable decode accepts an explicit null in the input, and the bit is
					// still set, so null counts as present.
					analytics = compositeDecoder.decodeNullableSerializableElement(descriptor, 1,
						AnalyticsSerializer, analytics)
					
					seenMask = seenMask or 2
				}
				else -> throw UnknownFieldException(it)
			}
		}
		compositeDecoder.endStructure(descriptor)
		
		// Arguments go in as mask, analytics, items, matching the secondary constructor rather
		// than the primary field order.
		return ChipGroupNav(seenMask, analytics, items)
	}
	
	override fun serialize(encoder: Encoder, value: ChipGroupNav) {
		val descriptor = this.descriptor
		val compositeEncoder = encoder.beginStructure(descriptor)
		// Default values are written only when the format asks for them.
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.items != emptyList<ChipNavItem>()) {
			compositeEncoder.encodeSerializableElement(descriptor, 0, ChipGroupNav.serializers[0]!!, value.items)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.analytics != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor, 1, AnalyticsSerializer, value.analytics)
		}
		compositeEncoder.endStructure(descriptor)
	}
	
	override fun typeParametersSerializers(): Array<KSerializer<*>> =
		emptyArray()
}
