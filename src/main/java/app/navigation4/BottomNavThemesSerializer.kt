/*
 * Reads and writes BottomNavThemes as a two-element structure, with light at index 0 and dark at
 * index 1, each handled by BottomNavThemeSerializer. The descriptor built in init fixes those
 * indexes, and deserialize, serialize and childSerializers all rely on that same order. Decoding
 * loops over element indexes until the decoder returns -1 and records each element it finds in a
 * bitmask. It then hands the mask and both values to the BottomNavThemes constructor, which throws
 * if either theme is absent.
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
object BottomNavThemesSerializer : GeneratedSerializer<BottomNavThemes> {
	override val descriptor: SerialDescriptor
		
	init {
		val serialName = "com.sky.sport.common.domain.navigation.BottomNavThemes"
		
		// The count 2 must match the number of addElement calls, and their order sets the indexes;
		// false marks both elements as non-optional in the descriptor.
		descriptor = PluginGeneratedSerialDescriptor(serialName, this, 2).apply {
			addElement("light", false)
			addElement("dark", false)
		}
	}
	
	/**
	 * Element serializers in index order; the generated descriptor takes its element descriptors
	 * from this array, so it must stay aligned with init.
	 */
	override fun childSerializers(): Array<KSerializer<*>> =
		arrayOf(BottomNavThemeSerializer, BottomNavThemeSerializer)
	
	override fun deserialize(decoder: Decoder): BottomNavThemes {
		val descriptor = this.descriptor
		val compositeDecoder = decoder.beginStructure(descriptor)
		
		var next = true
		var light: BottomNavTheme? = null
		// One bit per element that was present in the input.
		var seenMask = 0
		var dark: BottomNavTheme? = null
		
		while(next) {
			// Any index other than -1, 0 or 1 names an element this descriptor does not declare
			// and ends decoding with an exception.
			when (val it = compositeDecoder.decodeElementIndex(descriptor)) {
				-1 -> next = false
				0 -> {
					light = compositeDecoder.decodeSerializableElement(descriptor, 0,
						BottomNavThemeSerializer, light)
					
					seenMask = seenMask or 1
				}
				1 -> {
					dark = compositeDecoder.decodeSerializableElement(descriptor, 1,
						BottomNavThemeSerializer, dark)
					
					seenMask = seenMask or 2
				}
				else -> throw UnknownFieldException(it)
			}
		}
		compositeDecoder.endStructure(descriptor)
		
		return BottomNavThemes(seenMask, light, dark)
	}
	
	override fun serialize(encoder: Encoder, value: BottomNavThemes) {
		val descriptor = this.descriptor
		val compositeEncoder = encoder.beginStructure(descriptor)
		// Both themes are written on every call, since neither element has a default to skip.
		compositeEncoder.encodeSerializableElement(descriptor, 0, BottomNavThemeSerializer, value.light)
		compositeEncoder.encodeSerializableElement(descriptor, 1, BottomNavThemeSerializer, value.dark)
		compositeEncoder.endStructure(descriptor)
	}
	
	override fun typeParametersSerializers(): Array<KSerializer<*>> =
		emptyArray()
}
