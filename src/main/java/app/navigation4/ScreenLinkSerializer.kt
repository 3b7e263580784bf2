/*
 * Converts ScreenLink to and from a four-element structure named "screen": url 0, theme 1,
 * navigationSlug 2, analytics 3. Only url is required. On encode, each of the other three is
 * skipped when it equals its constructor default, unless the format asks for defaults. On decode,
 * an absent element takes that same default. The descriptor, childSerializers, serialize and
 * deserialize share these indexes, so they must change together.
 */
package app.navigation4

import com.sky.sport.common.domain.navigation.TopNavThemes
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

object ScreenLinkSerializer : GeneratedSerializer<ScreenLink> {
    private val pluginDescriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("screen", this, 4).apply {
            addElement("url", false)
            addElement("theme", true)
            addElement("navigationSlug", true)
            addElement("analytics", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            TopNavThemesSerializer.nullable,
            NavigationSlugSerializer,
            AnalyticsSerializer.nullable
        )
    }

    override fun serialize(encoder: Encoder, value: ScreenLink) {
        val descriptor = pluginDescriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.url)
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.theme != null) {
            output.encodeNullableSerializableElement(
                descriptor, 1, TopNavThemesSerializer, value.theme
            )
        }
        // The slug is compared with != against a newly built NavigationSlug(). It is written only
        // when it differs from that value or when defaults are encoded.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.navigationSlug != NavigationSlug()) {
            output.encodeSerializableElement(
                descriptor, 2, NavigationSlugSerializer, value.navigationSlug
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.analytics != null) {
            output.encodeNullableSerializableElement(
                descriptor, 3, AnalyticsSerializer, value.analytics
            )
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ScreenLink {
        val serialDesc = pluginDescriptor
        val compositeDecoder = decoder.beginStructure(serialDesc)
        var flag = true
        // Bit mask of decoded elements: 1 for url, 2 for theme, 4 for navigationSlug, 8 for
        // analytics.
        var index = 0
        var str: String? = null
        // These variables do not follow element order: obj holds analytics (3), obj2 holds theme
        // (1) and obj3 holds navigationSlug (2).
        var obj: Any? = null
        var obj2: Any? = null
        var obj3: Any? = null
        while (flag) {
            // -1 ends the loop when the structure is exhausted; indexes above 3 throw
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
                    obj2 = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc, 1, TopNavThemesSerializer, obj2
                    )
                    index = index or 2
                    true
                }

                2 -> {
                    obj3 = compositeDecoder.decodeSerializableElement(
                        serialDesc, 2, NavigationSlugSerializer, obj3
                    )
                    index = index or 4
                    true
                }

                3 -> {
                    obj = compositeDecoder.decodeNullableSerializableElement(
                        serialDesc, 3, AnalyticsSerializer, obj
                    )
                    index = index or 8
                    true
                }

                else -> throw UnknownFieldException(elementIndex)
            }
        }
        compositeDecoder.endStructure(serialDesc)
        // Only bit 1, for url, is required. Input holding only url gives index = 1, which passes
        // and yields ScreenLink(url, null, NavigationSlug(), null).
        if (1 != (index and 1)) {
            throwMissingFieldException(index, 1, serialDesc)
        }
        // An absent slug leaves obj3 null, so the elvis supplies the same default the constructor
        // would.
        return ScreenLink(
            str as String,
            obj2 as TopNavThemes?,
            (obj3 as NavigationSlug?) ?: NavigationSlug(),
            obj as Analytics?
        )
    }

    override val descriptor: SerialDescriptor
        get() = pluginDescriptor
}
