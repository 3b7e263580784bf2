/*
 * Converts Menu to and from a structure with the serial name menu: items at index 0, theme at 1
 * and analytics at 2. items and theme are required. analytics is declared optional, so decoding
 * leaves it null when absent, and encoding writes it only when it is set or the encoder asks for
 * default values. The items list serializer comes from Menu's companion array and the theme
 * serializer from the aliased ThemeConfig type, and both directions use them.
 */
package app.navigation4

import com.sky.sport.common.domain.navigation.TopNavThemes as ThemeConfig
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object MenuSerializer : GeneratedSerializer<Menu> {
    override val descriptor: SerialDescriptor

    init {
        val elem0 = PluginGeneratedSerialDescriptor("menu", this@MenuSerializer, 3)
        elem0.addElement("items", false)
        elem0.addElement("theme", false)
        // true marks analytics as optional, so it may be absent from input without failing the
        // required-field check.
        elem0.addElement("analytics", true)
        descriptor = elem0
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order must match the descriptor's element indices; analytics uses the nullable
        // wrapper because its value can be null.
        return arrayOf(Menu.Companion.serializers[0]!!, ThemeConfig.serializer(), AnalyticsSerializer.nullable)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): Menu {
        val serialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        val objSerializers = Menu.Companion.serializers
        var tmpItems: List<MenuItem>? = null
        var tmpTheme: ThemeConfig? = null
        var tmpAnalytics: Analytics? = null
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
                    // Slot 0 of Menu's serializers must be non-null; the result is cast because
                    // the array is typed KSerializer<*>.
                    tmpItems = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, objSerializers[0]!!, tmpItems) as List<MenuItem>
                    tmpElementIndex = tmpElementIndex.or(1)
                } else {
                    cmp = 1 == decodeIndex
                    if (cmp) {
                        tmpTheme = compositeDecoder.decodeSerializableElement(serialDescriptor, 1, ThemeConfig.serializer(), tmpTheme)
                        decodeIndex = tmpElementIndex.or(2)
                        tmpElementIndex = decodeIndex
                    } else {
                        cmp = 2 == decodeIndex
                        if (!cmp) {
                            throw UnknownFieldException(decodeIndex)
                        }
                        tmpAnalytics = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, AnalyticsSerializer, tmpAnalytics)
                        // Bit 4 for analytics is recorded but not required by the check below,
                        // which tests only bits 1 and 2.
                        tmpElementIndex = tmpElementIndex.or(4)
                    }
                }
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // "items" and "theme" are required, "analytics" is optional
        if (3 != (tmpElementIndex and 3)) {
            // Example: items and analytics present but theme absent gives mask 1 | 4 = 5; 5 and 3
            // = 1, which is not 3, so this throws for theme.
            throwMissingFieldException(tmpElementIndex, 3, serialDescriptor)
        }
        // tmpAnalytics stays null when the element was missing or explicitly null, and
        // navigationSlug takes its constructor default.
        return Menu(items = tmpItems!!, theme = tmpTheme!!, analytics = tmpAnalytics)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Menu) {
        val serialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        compositeEncoder.encodeSerializableElement(serialDescriptor, 0, Menu.Companion.serializers[0] as KSerializer<List<MenuItem>>, value.items)
        compositeEncoder.encodeSerializableElement(serialDescriptor, 1, ThemeConfig.serializer(), value.theme)
        // True when the format is set to encode default values; analytics is then written even
        // when it is null.
        val schemaAppend = compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 2)
        val nullCheck = value.analytics
        if (schemaAppend || nullCheck != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDescriptor, 2, AnalyticsSerializer, nullCheck)
        }
        compositeEncoder.endStructure(serialDescriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
