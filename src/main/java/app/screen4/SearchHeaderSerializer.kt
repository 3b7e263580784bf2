/*
 * Reads and writes SearchHeader as a six-element structure in which every element is optional and
 * nullable. The descriptor from init fixes the order type, text, content, theme, showLogo,
 * analytics as indices 0 to 5, and childSerializers, the when branches in deserialize and the
 * calls in serialize must all follow it. Only the type serializer comes from
 * SearchHeader.serializers; the other five are named directly. Decoding needs no seen mask because
 * every element defaults to null. Encoding writes an element only when it is non-null or the
 * format asks for defaults.
 */
package app.screen4

import analytics.Analytics
import analytics.AnalyticsSerializer
import com.sky.sport.common.domain.navigation.NavigationHeaderThemes as NavigationHeaderTheme
import com.sky.sport.common.domain.peldalio.screen.PrefsHeaderType as SearchHeaderType
import app.navigation4.NavigationHeaderThemeSerializer2
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object SearchHeaderSerializer : GeneratedSerializer<SearchHeader> {
    override val descriptor: SerialDescriptor
    init {
        // elementsCount must equal the six addElement calls below and the six branches in
        // deserialize.
        val pluginClass = PluginGeneratedSerialDescriptor(
            serialName = "com.sky.sport.common.domain.peldalio.screen.SearchHeader",
            generatedSerializer = this,
            elementsCount = 6)
        pluginClass.apply {
            // All six elements are marked optional, so input with none of them decodes to a
            // SearchHeader of all nulls.
            addElement("type", true)
            addElement("text", true)
            addElement("content", true)
            addElement("theme", true)
            addElement("showLogo", true)
            addElement("analytics", true)
        }
        descriptor = pluginClass
    }
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            (SearchHeader.serializers[0] as KSerializer<SearchHeaderType>).nullable, // [0] type
            String.serializer().nullable, // [1] text
            GetStartedContentSerializer.nullable, // [2] content
            NavigationHeaderThemeSerializer2.nullable, // [3] theme
            Boolean.serializer().nullable, // [4] showLogo
            AnalyticsSerializer.nullable, // [5] analytics
    )
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): SearchHeader {
        val composite = decoder.beginStructure(descriptor)

        // The locals also serve as previousValue for each element, so a repeated element hands its
        // earlier value to the serializer; on first read that value is null.
        var type: SearchHeaderType? = null
        var text: String? = null
        var content: GetStartedContent? = null
        var theme: NavigationHeaderTheme? = null
        var showLogo: Boolean? = null
        var analytics: Analytics? = null
        var decoding = true
        val serializers = SearchHeader.serializers

        while (decoding) {
            // -1 ends the loop; an index outside 0 to 5 throws, so changing the element count
            // means adding a branch here.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    // An explicit null and an absent element both leave the field null, so the
                    // result cannot tell them apart.
                    type = composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 0,
                            deserializer = serializers[0] as KSerializer<SearchHeaderType>,
                            previousValue = type)
                }

                1 -> {
                    // Text uses String.serializer() directly because slot 1 of
                    // SearchHeader.serializers is null.
                    text = composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 1,
                            deserializer = String.serializer(),
                            previousValue = text)
                }

                2 -> {
                    // content, theme and analytics are decoded with their own serializer objects,
                    // matching slots 2, 3 and 5 of childSerializers.
                    content = composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 2,
                            deserializer = GetStartedContentSerializer,
                            previousValue = content)
                }

                3 -> {
                    theme = composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 3,
                            deserializer = NavigationHeaderThemeSerializer2,
                            previousValue = theme)
                }

                4 -> {
                    // showLogo stays a nullable Boolean, so an absent value is null rather than
                    // false.
                    showLogo = composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 4,
                            deserializer = Boolean.serializer(),
                            previousValue = showLogo)
                }

                5 -> {
                    analytics = composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 5,
                            deserializer = AnalyticsSerializer,
                            previousValue = analytics)
                }

                else -> throw SerializationException("Unknown element index $index")
            }
        }

        composite.endStructure(descriptor)

        // Absent elements stay null, which is also their default
        return SearchHeader(
                type,
                text,
                content,
                theme,
                showLogo,
                analytics,
        )
    }
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: SearchHeader) {
        val composite = encoder.beginStructure(descriptor)

        // For example, SearchHeader(text = "a") under a format that omits defaults writes only
        // element 1; under one that encodes defaults it writes all six, the other five as null.
        var encodeDefault = composite.shouldEncodeElementDefault(descriptor, 0)
        if (encodeDefault || value.type != null) composite.encodeNullableSerializableElement(descriptor, 0, SearchHeader.serializers[0] as KSerializer<SearchHeaderType>, value.type)

        // encodeDefault is asked again for every index because the format may answer differently
        // per element.
        encodeDefault = composite.shouldEncodeElementDefault(descriptor, 1)
        if (encodeDefault || value.text != null) composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.text)

        encodeDefault = composite.shouldEncodeElementDefault(descriptor, 2)
        if (encodeDefault || value.content != null) composite.encodeNullableSerializableElement(descriptor, 2, GetStartedContentSerializer, value.content)

        encodeDefault = composite.shouldEncodeElementDefault(descriptor, 3)
        if (encodeDefault || value.theme != null) composite.encodeNullableSerializableElement(descriptor, 3, NavigationHeaderThemeSerializer2, value.theme)

        encodeDefault = composite.shouldEncodeElementDefault(descriptor, 4)
        if (encodeDefault || value.showLogo != null) composite.encodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), value.showLogo)

        encodeDefault = composite.shouldEncodeElementDefault(descriptor, 5)
        if (encodeDefault || value.analytics != null) composite.encodeNullableSerializableElement(descriptor, 5, AnalyticsSerializer, value.analytics)

        composite.endStructure(descriptor)
    }
}
