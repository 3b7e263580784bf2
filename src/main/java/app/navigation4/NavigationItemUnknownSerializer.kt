/*
 * Converts UnknownNavigationItem to and from a structure whose two elements, type and analytics,
 * are both optional and nullable. deserialize reads whichever elements appear, in any order, and
 * uses null for each one that is absent. There is no missing-field check, so an empty structure
 * decodes to UnknownNavigationItem(null, null). serialize writes each element only when it is
 * non-null or when the format asks for defaults, so with both values null it produces an empty
 * structure under such a format.
 */
package app.navigation4

import analytics.Analytics
import analytics.AnalyticsSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object NavigationItemUnknownSerializer : GeneratedSerializer<UnknownNavigationItem> {

	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
		"com.sky.sport.common.domain.navigation.NavigationItem.Unknown",
		this,
		2
	).apply {
		// Both elements are marked optional here, matching the null defaults of
		// UnknownNavigationItem's constructor parameters.
		addElement("type", true)
		addElement("analytics", true)
	}

	override fun childSerializers(): Array<KSerializer<*>> =
		arrayOf(
			String.serializer().nullable,
			AnalyticsSerializer.nullable
		)

	override fun deserialize(decoder: Decoder): UnknownNavigationItem {
		val localDesc = descriptor
		var bitMask0 = 0
		var type: String? = null
		var analytics: Analytics? = null
		val inputClass = decoder.beginStructure(localDesc)
		var loop = true
		while (loop) {
			// Any index other than 0, 1 or DECODE_DONE ends the decode with UnknownFieldException
			// instead of being skipped.
			when (val i = inputClass.decodeElementIndex(localDesc)) {
				CompositeDecoder.DECODE_DONE -> loop = false
				0 -> {
					type = inputClass.decodeNullableSerializableElement(localDesc, 0, String.serializer(), type)
					bitMask0 = bitMask0 or 1
				}
				1 -> {
					analytics = inputClass.decodeNullableSerializableElement(localDesc, 1, AnalyticsSerializer, analytics)
					bitMask0 = bitMask0 or 2
				}
				else -> throw UnknownFieldException(i)
			}
		}
		inputClass.endStructure(localDesc)
		return UnknownNavigationItem(
			type,
			analytics
		)
	}

	override fun serialize(encoder: Encoder, value: UnknownNavigationItem) {
		val localDesc = descriptor
		val outputClass = encoder.beginStructure(localDesc)
		if (outputClass.shouldEncodeElementDefault(localDesc, 0) || value.type != null) {
			outputClass.encodeNullableSerializableElement(localDesc, 0, String.serializer(), value.type)
		}
		if (outputClass.shouldEncodeElementDefault(localDesc, 1) || value.analytics != null) {
			outputClass.encodeNullableSerializableElement(localDesc, 1, AnalyticsSerializer, value.analytics)
		}
		outputClass.endStructure(localDesc)
	}

	override fun typeParametersSerializers(): Array<KSerializer<*>> =
		emptyArray()
}
