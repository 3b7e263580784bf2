/*
 * Converts WebLink to and from a structure with a required url string and an optional nullable
 * analytics element, under the serial name externalWebview. deserialize reads elements in whatever
 * order the decoder gives them, records each one seen in a bit mask, and rejects input without
 * url. serialize always writes url, and writes analytics only when it is non-null or the format
 * asks for defaults. navigationSlug is never written, and each decoded WebLink gets a fresh
 * NavigationSlug.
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
import kotlinx.serialization.internal.throwMissingFieldException

object ExternalWebviewSerializer : GeneratedSerializer<WebLink> {

	/**
	 * Indexes 0 and 1 here must match the order in childSerializers and the index branches in
	 * deserialize and serialize; the second argument marks analytics as optional.
	 */
	override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
		"externalWebview",
		this,
		2
	).apply {
		addElement("url", false)
		addElement("analytics", true)
	}

	override fun childSerializers(): Array<KSerializer<*>> =
			arrayOf(
					String.serializer(),
					AnalyticsSerializer.nullable
			)

	override fun deserialize(decoder: Decoder): WebLink {
		val localDesc = descriptor
		var bitMask0 = 0
		var url: String? = null
		var analytics: Analytics? = null
		val inputClass = decoder.beginStructure(localDesc)
		var loop = true
		while (loop) {
			when (val i = inputClass.decodeElementIndex(localDesc)) {
				CompositeDecoder.DECODE_DONE -> loop = false
				0 -> {
					url = inputClass.decodeStringElement(localDesc, 0)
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
		// url is required
		if ((bitMask0 and 1) != 1) throwMissingFieldException(bitMask0, 1, localDesc)
		// url!! cannot fail here, because the check above throws unless the url branch set bit 1;
		// NavigationSlug() is built new, not read from the input.
		return WebLink(
			url!!,
			NavigationSlug(),
			analytics
		)
	}

	override fun serialize(encoder: Encoder, value: WebLink) {
		val localDesc = descriptor
		val outputClass = encoder.beginStructure(localDesc)
		outputClass.encodeStringElement(localDesc, 0, value.url)
		if (outputClass.shouldEncodeElementDefault(localDesc, 1) || value.analytics != null) {
			outputClass.encodeNullableSerializableElement(localDesc, 1, AnalyticsSerializer, value.analytics)
		}
		outputClass.endStructure(localDesc)
	}

	override fun typeParametersSerializers(): Array<KSerializer<*>> =
			emptyArray()
}
