/*
 * Converts TopNavItem to and from a structure of four elements: text at 0, content at 1, analytics
 * at 2 and deeplinkIdentifier at 3. text and content are required. The other two are declared
 * optional, default to null when absent, and are encoded only when non-null or when the encoder
 * asks for defaults. content's serializer comes from slot 1 of TopNavItem's companion serializers
 * array and is used for both decoding and encoding, so that slot must be non-null. Decoding
 * accepts elements in any order, tracking each in a bitmask, and checks only the two required
 * bits.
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
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object TopNavItemSerializer : GeneratedSerializer<TopNavItem> {
    override val descriptor: SerialDescriptor

    init {
        val elem0 = PluginGeneratedSerialDescriptor("com.sky.sport.common.domain.navigation.TopNavItem", this@TopNavItemSerializer, 4)
        elem0.addElement("text", false)
        elem0.addElement("content", false)
        // Optional elements may be missing from input; their bits are never demanded by the check
        // after decoding.
        elem0.addElement("analytics", true)
        elem0.addElement("deeplinkIdentifier", true)
        descriptor = elem0
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            TopNavItem.Companion.serializers[1]!!,
            AnalyticsSerializer.nullable,
            StringSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): TopNavItem {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        val objSerializers = TopNavItem.Companion.serializers
        var tmpText: String? = null
        var tmpContent: Content? = null
        var tmpAnalytics: Analytics? = null
        var tmpDeeplinkIdentifier: String? = null

        var cmp: Boolean
        var decodeIndex: Int
        var tmpElementIndex = 0
        var notDone = true
        while (true) {
            cmp = notDone
            if (!cmp) {
                break
            }
            decodeIndex = compositeDecoder.decodeElementIndex(serialDescriptor)
            cmp = -1 == decodeIndex
            if (cmp) {
                notDone = false
            } else {
                cmp = 0 == decodeIndex
                if (cmp) {
                    tmpText = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                    decodeIndex = tmpElementIndex.or(1)
                    tmpElementIndex = decodeIndex
                } else {
                    cmp = 1 == decodeIndex
                    if (cmp) {
                        // Decoded with the companion's slot-1 serializer and cast to Content; the
                        // earlier value is passed in if content appears twice.
                        tmpContent = compositeDecoder.decodeSerializableElement(serialDescriptor, 1, objSerializers[1]!!, tmpContent) as Content
                        decodeIndex = tmpElementIndex.or(2)
                        tmpElementIndex = decodeIndex
                    } else {
                        cmp = 2 == decodeIndex
                        if (cmp) {
                            tmpAnalytics = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, AnalyticsSerializer, tmpAnalytics)
                            // Bits 4 and 8 for the optional elements are recorded but ignored by
                            // the required check, which masks with 3.
                            tmpElementIndex = tmpElementIndex.or(4)
                        } else {
                            cmp = 3 == decodeIndex
                            if (!cmp) {
                                throw UnknownFieldException(decodeIndex)
                            }

                            // Uses the plain string serializer through the nullable call, so an
                            // explicit null in the input leaves deeplinkIdentifier null.
                            tmpDeeplinkIdentifier = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer, tmpDeeplinkIdentifier)
                            tmpElementIndex = tmpElementIndex.or(8)
                        }
                    }
                }
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // "text" and "content" are required, the rest is optional
        if (3 != (tmpElementIndex and 3)) {
            // Example: text, analytics and deeplinkIdentifier present but no content gives 1 | 4 |
            // 8 = 13; 13 and 3 = 1, which is not 3, so this throws for content.
            throwMissingFieldException(tmpElementIndex, 3, serialDescriptor)
        }

        // Optional elements that were absent keep their initial null here.
        return TopNavItem(text = tmpText!!, content = tmpContent!!, analytics = tmpAnalytics, deeplinkIdentifier = tmpDeeplinkIdentifier)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: TopNavItem) {
        val serialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        compositeEncoder.encodeStringElement(serialDescriptor, 0, value.text)
        // The cast is unchecked, so slot 1 must hold a Content serializer.
        compositeEncoder.encodeSerializableElement(serialDescriptor, 1, TopNavItem.Companion.serializers[1] as KSerializer<Content>, value.content)
        // True when the format encodes default values. Analytics is then written even if it is
        // null; otherwise only a non-null value is written.
        val schemaAppend = compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2)
        val nullCheck = value.analytics
        if (!schemaAppend) {

            // Skip encoding the property if it is null.
            if (nullCheck != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, AnalyticsSerializer, nullCheck)
            }
        } else {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, AnalyticsSerializer, nullCheck)
        }

        // Same rule as for analytics, with the branches reversed: encode when defaults are wanted,
        // otherwise only when the value is non-null.
        val x = compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 3)
        val e = value.deeplinkIdentifier
        if (x) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer, e)
        } else {
            // Skip encoding the property if it is null.
            if (e != null) {
                compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer, e)
            }
        }

        compositeEncoder.endStructure(serialDescriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
