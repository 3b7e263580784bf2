/*
 * Reads and writes MenuSubItemUnknown as a structure of a required type string, an optional label
 * string defaulting to empty, and an optional nullable analytics element. deserialize collects
 * elements in any order, setting bits 1, 2 and 4 as each is seen, and fails when type is absent;
 * label stays "" and analytics stays null when missing. serialize always writes type, and writes
 * label and analytics only when they differ from those defaults or when the format asks for
 * defaults.
 */
package app.navigation4

import analytics.Analytics
import analytics.AnalyticsSerializer
import kotlinx.serialization.builtins.nullable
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object MenuSubItemUnknownSerializer : GeneratedSerializer<MenuSubItemUnknown> {

	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
		"com.sky.sport.common.domain.navigation.MenuSubItem.Unknown",
		this,
		3
	).apply {
		addElement("type", false)
		addElement("label", true)
		addElement("analytics", true)
	}

	override fun childSerializers(): Array<KSerializer<*>> =
		arrayOf(
			String.serializer(),
			String.serializer(),
			AnalyticsSerializer.nullable
		)

	override fun deserialize(decoder: Decoder): MenuSubItemUnknown {
		val localDesc = descriptor
		var bitMask0 = 0
		var type: String? = null
		// Starts at "" so that input without a label element gives the same value as the class
		// default.
		var label = ""
		var analytics: Analytics? = null
		val inputClass = decoder.beginStructure(localDesc)
		var loop = true
		while (loop) {
			when (val i = inputClass.decodeElementIndex(localDesc)) {
				CompositeDecoder.DECODE_DONE -> loop = false
				0 -> {
					type = inputClass.decodeStringElement(localDesc, 0)
					bitMask0 = bitMask0 or 1
				}
				1 -> {
					label = inputClass.decodeStringElement(localDesc, 1)
					bitMask0 = bitMask0 or 2
				}
				2 -> {
					analytics =
							(inputClass.decodeNullableSerializableElement(localDesc, 2, AnalyticsSerializer, analytics))
					bitMask0 = bitMask0 or 4
				}
				else -> throw UnknownFieldException(i)
			}
		}
		inputClass.endStructure(localDesc)
		// type is required
		if ((bitMask0 and 1) != 1) throwMissingFieldException(bitMask0, 1, localDesc)
		// type!! is reached only after the check above has confirmed bit 1, so input holding only
		// a label (mask 2) stops at the missing-field report, not here.
		return MenuSubItemUnknown(
			type!!,
			label,
			analytics
		)
	}

	override fun serialize(encoder: Encoder, value: MenuSubItemUnknown) {
		val localDesc = descriptor
		val outputClass = encoder.beginStructure(localDesc)
		outputClass.encodeStringElement(localDesc, 0, value.type)
		// An empty label is skipped here and decodes back to "" on the next read, so the value
		// survives a round trip.
		if (outputClass.shouldEncodeElementDefault(localDesc, 1) || value.label() != "") {
			outputClass.encodeStringElement(localDesc, 1, value.label())
		}
		if (outputClass.shouldEncodeElementDefault(localDesc, 2) || value.analytics != null) {
      outputClass.encodeNullableSerializableElement(localDesc, 2, AnalyticsSerializer, value.analytics)
		}
		outputClass.endStructure(localDesc)
	}

	override fun typeParametersSerializers(): Array<KSerializer<*>> =
		emptyArray()
}
