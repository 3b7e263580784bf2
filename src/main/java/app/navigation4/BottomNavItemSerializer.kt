/*
 * Converts BottomNavItem to and from a seven-element structure named bottomNav. Text, icon, header
 * and content are required. Navigation, analytics and deeplinkIdentifier are optional and are
 * written only when non-null or when the format encodes defaults. Content and navigation go
 * through the polymorphic Content serializers at slots 3 and 4 of BottomNavItem.serializers,
 * header goes through NavigationHeaderSerializer and analytics through AnalyticsSerializer.
 * navigationSlug has no element, so it is never written and every decoded item gets its default.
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
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object BottomNavItemSerializer : GeneratedSerializer<BottomNavItem> {
    /**
     * Element order sets indices 0 to 6, which childSerializers, deserialize and serialize share;
     * changing it means updating all three.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("bottomNav", this,7)
        .apply {
            addElement("text", false)
            addElement("icon", false)
            addElement("header", false)
            addElement("content", false)
            addElement("navigation", true)
            addElement("analytics", true)
            addElement("deeplinkIdentifier", true)
        }

    /**
     * Returns one serializer per element in descriptor order; the nullable wrappers let elements 4
     * to 6 hold null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = BottomNavItem.serializers
        val stringSerializer = String.serializer()
        val contentSerializer = serializers[3]!!
        val navigationSerializer = (serializers[4] as KSerializer<Content>).nullable
        val analyticsSerializer = AnalyticsSerializer.nullable
        val deeplinkSerializer = stringSerializer.nullable
        return arrayOf(stringSerializer, stringSerializer, NavigationHeaderSerializer, contentSerializer, navigationSerializer, analyticsSerializer, deeplinkSerializer)
    }

    override fun deserialize(decoder: Decoder): BottomNavItem {
        val compositeDecoder = decoder.beginStructure(descriptor)
        val serializers = BottomNavItem.serializers
        // Bits 1, 2, 4 and 8 mark the required elements 0 to 3; bits 0x10, 0x20 and 0x40 mark the
        // optional ones.
        var seen = 0
        var text: String? = null
        var icon: String? = null
        var header: NavigationHeader? = null
        var content: Content? = null
        var navigation: Content? = null
        var analytics: Analytics? = null
        var deeplinkIdentifier: String? = null
        loop@ while (true) {
            when (val i = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    text = compositeDecoder.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    icon = compositeDecoder.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    header = compositeDecoder.decodeSerializableElement(descriptor, 2, NavigationHeaderSerializer, header)
                    seen = seen or 4
                }
                3 -> {
                    content = compositeDecoder.decodeSerializableElement(descriptor, 3, serializers[3] as KSerializer<Content>, content)
                    seen = seen or 8
                }
                4 -> {
                    navigation = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, serializers[4] as KSerializer<Content>, navigation)
                    seen = seen or 0x10
                }
                5 -> {
                    analytics = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, AnalyticsSerializer, analytics)
                    seen = seen or 0x20
                }
                6 -> {
                    deeplinkIdentifier = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), deeplinkIdentifier)
                    seen = seen or 0x40
                }
                else -> throw UnknownFieldException(i)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // every non-optional element must have been read
        if (15 != (seen and 15)) {
            // Example: input with text, icon and content but no header gives seen = 11, and 11 and
            // 15 = 11, not 15, so the exception reports header as missing.
            throwMissingFieldException(seen, 15, descriptor)
        }
        // Optional fields that were never read stay null; navigationSlug is not passed, so it is
        // always NavigationSlug() whatever the input holds.
        return BottomNavItem(text!!, icon!!, header!!, content!!, navigation, analytics = analytics, deeplinkIdentifier = deeplinkIdentifier)
    }

    override fun serialize(encoder: Encoder, value: BottomNavItem) {
        val desc = descriptor
        val pluginGeneratedSerialEncoder = encoder.beginStructure(desc)
        pluginGeneratedSerialEncoder.encodeStringElement(desc, 0, value.text)
        pluginGeneratedSerialEncoder.encodeStringElement(desc, 1, value.icon)
        pluginGeneratedSerialEncoder.encodeSerializableElement(desc, 2, NavigationHeaderSerializer, value.header)
        val serializers = BottomNavItem.serializers
        pluginGeneratedSerialEncoder.encodeSerializableElement(desc, 3, serializers[3] as KSerializer<Content>, value.content)
        // Each optional element follows the same rule: it is skipped when null unless the encoder
        // asks for defaults, so decoding an omitted element restores null.
        val shouldEncodeNavigation = pluginGeneratedSerialEncoder.shouldEncodeElementDefault(desc, 4)
        val navigation = value.navigation
        if (shouldEncodeNavigation || navigation != null) {
            pluginGeneratedSerialEncoder.encodeNullableSerializableElement(desc, 4, serializers[4] as KSerializer<Content>, navigation)
        }
        val shouldEncodeAnalytics = pluginGeneratedSerialEncoder.shouldEncodeElementDefault(desc, 5)
        val analytics = value.analytics
        if (shouldEncodeAnalytics || analytics != null) {
            pluginGeneratedSerialEncoder.encodeNullableSerializableElement(desc, 5, AnalyticsSerializer, analytics)
        }
        val shouldEncodeDeeplinkIdentifier = pluginGeneratedSerialEncoder.shouldEncodeElementDefault(desc, 6)
        val deeplinkIdentifier = value.deeplinkIdentifier
        if (shouldEncodeDeeplinkIdentifier || deeplinkIdentifier != null) {
            pluginGeneratedSerialEncoder.encodeNullableSerializableElement(desc, 6, String.serializer(), deeplinkIdentifier)
        }
        pluginGeneratedSerialEncoder.endStructure(desc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
