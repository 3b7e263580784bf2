/*
 * Converts FooterEmbeddedLink to and from a four-element structure: text 0, theme 1, analytics 2,
 * action 3. The theme goes through TextThemesSerializer and analytics through AnalyticsSerializer.
 * The action goes through the PolymorphicSerializer at slot 3 of
 * FooterEmbeddedLink.childSerializers, so that slot must stay non-null and match this descriptor.
 * serialize leaves out only a null analytics, and only when defaults are not encoded. deserialize
 * accepts the elements in any order and fails unless text, theme and action all arrive.
 */
package app.navigation4

import analytics.Analytics
import analytics.AnalyticsSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object FooterEmbeddedLinkSerializer : GeneratedSerializer<FooterEmbeddedLink> {
    /**
     * Only analytics is flagged optional, which matches the one constructor parameter with a
     * default.
     */
    private val pluginDescriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.sky.sport.common.domain.navigation.ModalContent.FooterEmbeddedLink",
            this,
            4
        ).apply {
            addElement("text", false)
            addElement("theme", false)
            addElement("analytics", true)
            addElement("action", false)
        }

    /**
     * The order here matches the descriptor. The `!!` relies on the companion array holding a
     * serializer at index 3.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = FooterEmbeddedLink.childSerializers
        return arrayOf(
            StringSerializer,
            TextThemesSerializer,
            AnalyticsSerializer.nullable,
            childSerializers[3]!!
        )
    }

    override fun serialize(encoder: Encoder, value: FooterEmbeddedLink) {
        val descriptor = pluginDescriptor
        val output = encoder.beginStructure(descriptor)
        val childSerializers = FooterEmbeddedLink.childSerializers
        output.encodeStringElement(descriptor, 0, value.text)
        output.encodeSerializableElement(descriptor, 1, TextThemesSerializer, value.theme)
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.analytics != null) {
            output.encodeNullableSerializableElement(
                descriptor, 2, AnalyticsSerializer, value.analytics
            )
        }
        // The action is always written through the polymorphic serializer, so that the concrete
        // Content subtype can be identified again on decode.
        output.encodeSerializableElement(descriptor, 3, childSerializers[3] as KSerializer<Content>, value.action)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): FooterEmbeddedLink {
        val serialDesc = pluginDescriptor
        val compositeDecoder = decoder.beginStructure(serialDesc)
        val childSerializers = FooterEmbeddedLink.childSerializers
        var flag = true
        // Despite its name, index is a bit mask of decoded elements: 1 for text, 2 for theme, 4
        // for analytics, 8 for action.
        var index = 0
        var str: String? = null
        var obj: Any? = null
        var obj2: Any? = null
        var obj3: Any? = null
        while (flag) {
            // -1 ends the loop when no elements remain; any index above 3 throws
            // UnknownFieldException.
            val elementIndex = compositeDecoder.decodeElementIndex(serialDesc)
            flag = when (elementIndex) {
                -1 -> false
                0 -> {
                    str = compositeDecoder.decodeStringElement(serialDesc, 0)
                    index = index or 1
                    true
                }

                1 -> {
                    obj = compositeDecoder.decodeSerializableElement(
                        serialDesc, 1, TextThemesSerializer, obj
                    )
                    index = index or 2
                    true
                }

                2 -> {
                    obj2 = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc, 2, AnalyticsSerializer, obj2
                    )
                    index = index or 4
                    true
                }

                3 -> {
                    obj3 = compositeDecoder.decodeSerializableElement(
                        serialDesc, 3, childSerializers[3]!!, obj3
                    )
                    index = index or 8
                    true
                }

                else -> throw UnknownFieldException(elementIndex)
            }
        }
        compositeDecoder.endStructure(serialDesc)
        // text, theme and action are required
        if (11 != (index and 11)) {
            // Reached when a required bit is clear. 11 is 1 + 2 + 8, so input without action
            // leaves index = 7, and 7 and 11 = 3.
            throwMissingFieldException(index, 11, serialDesc)
        }
        // The casts hold because each required slot was set by its own decode. obj2 stays null
        // when analytics was absent.
        return FooterEmbeddedLink(
            str as String,
            obj as TextThemes,
            obj2 as Analytics?,
            obj3 as Content
        )
    }

    override val descriptor: SerialDescriptor
        get() = pluginDescriptor
}
