/*
 * Reads and writes EventListScreen under the serial name eventListScreen as three elements: a
 * required url string, an optional title string and an optional nullable analytics. Decoding loops
 * until the decoder returns -1, setting bit 1, 2 or 4 as url, title or analytics arrives. It then
 * passes the mask first, followed by the three values, to the EventListScreen constructor.
 * Encoding always writes url but skips a title equal to the empty string and a null analytics
 * unless the format asks for defaults.
 */
package app.navigation4

import analytics.Analytics
import analytics.AnalyticsSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object EventListScreenSerializer : GeneratedSerializer<EventListScreen> {
	override val descriptor: SerialDescriptor
		
	init {
		val serialName = "eventListScreen"
		
		// Index order url, title, analytics is what the when branches, the encode calls and
		// childSerializers follow; only url is marked non-optional.
		descriptor = PluginGeneratedSerialDescriptor(serialName, this, 3).apply {
			addElement("url", false)
			addElement("title", true)
			addElement("analytics", true)
		}
	}
	
	override fun childSerializers(): Array<KSerializer<*>> =
		arrayOf(String.serializer(), String.serializer(), AnalyticsSerializer.nullable)
	
	override fun deserialize(decoder: Decoder): EventListScreen {
		val descriptor = this.descriptor
		val compositeDecoder = decoder.beginStructure(descriptor)
		
		var next = true
		var url: String? = null
		// One bit per element that was present in the input.
		var seenMask = 0
		var title: String? = null
		var analytics: Analytics? = null
		
		while(next) {
			when (val it = compositeDecoder.decodeElementIndex(descriptor)) {
				-1 -> next = false
				0 -> {
					// Strings use the primitive decode call, which takes no previous value, unlike
					// the analytics element below.
					url = compositeDecoder.decodeStringElement(descriptor, 0)
					seenMask = seenMask or 1
				}
				1 -> {
					title = compositeDecoder.decodeStringElement(descriptor, 1)
					seenMask = seenMask or 2
				}
				2 -> {
					analytics = compositeDecoder.decodeNullableSerializableElement(descriptor, 2,
						AnalyticsSerializer, analytics)
					
					seenMask = seenMask or 4
				}
				else -> throw UnknownFieldException(it)
			}
		}
		compositeDecoder.endStructure(descriptor)
		// For input holding only url and analytics, the mask is 1 or 4, which is 5, leaving bit 2
		// clear for title.
		return EventListScreen(seenMask, url, title, analytics)
	}
	
	override fun serialize(encoder: Encoder, value: EventListScreen) {
		val descriptor = this.descriptor
		val compositeEncoder = encoder.beginStructure(descriptor)
		// url has no default check, so it is written on every call.
		compositeEncoder.encodeStringElement(descriptor, 0, value.url)
		// Default values are written only when the format asks for them.
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.title != "") {
			compositeEncoder.encodeStringElement(descriptor, 1, value.title)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.analytics != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor, 2, AnalyticsSerializer, value.analytics)
		}
		compositeEncoder.endStructure(descriptor)
	}
	
	override fun typeParametersSerializers(): Array<KSerializer<*>> =
		emptyArray()
}
