/*
 * Reads and writes TopNav as a theme, items and optional analytics. Decoding loops over the
 * element indices the format yields, stores each value and sets a mask bit, then requires both
 * theme and items before building the result. Encoding writes theme and items every time, and
 * writes analytics only when it is present or defaults are requested. The items serializer comes
 * from slot 1 of TopNav.serializers, so that slot must stay non-null and hold a list serializer of
 * TopNavItem.
 */
package app.navigation4

import com.sky.sport.common.domain.navigation.TopNavThemes
import analytics.Analytics
import analytics.AnalyticsSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object TopNavSerializer : GeneratedSerializer<TopNav> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("topNav", this, 3).also {
            it.addElement("theme", false)
            it.addElement("items", false)
            it.addElement("analytics", true)
        }

    /**
     * The order must match the descriptor, which builds its child descriptors from this array; the
     * !! throws if slot 1 of the shared table is null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = TopNav.serializers
        return arrayOf(
            TopNavThemesSerializer,
            serializers[1]!!,
            AnalyticsSerializer.nullable,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): TopNav {
        val serializers = TopNav.serializers
        return decoder.decodeStructure(descriptor) {
            // Bits: 0x1 theme, 0x2 items, 0x4 analytics.
            var seen: Int = 0
            var theme: TopNavThemes? = null
            var items: List<TopNavItem>? = null
            var analytics: Analytics? = null
            var input: Int = -1
            do {
                input = decodeElementIndex(descriptor)
                when (input) {
                    0 -> {
                        theme = decodeSerializableElement(descriptor, 0, TopNavThemesSerializer, theme)
                        seen = seen or 0x1
                    }
                    1 -> {
                        // The cast restores the list type, since the shared table stores the
                        // serializer star-projected.
                        items = decodeSerializableElement(
                            descriptor,
                            1,
                            serializers[1] as KSerializer<List<TopNavItem>>,
                            items,
                        )
                        seen = seen or 0x2
                    }
                    2 -> {
                        analytics = decodeNullableSerializableElement(descriptor, 2, AnalyticsSerializer, analytics)
                        seen = seen or 0x4
                    }
                    DECODE_DONE -> Unit
                    else -> throw UnknownFieldException(input)
                }
            } while (input != DECODE_DONE)
            // Theme and items are required
            if ((seen and 0x3) != 0x3) throwMissingFieldException(seen, 0x3, descriptor)
            // Example: theme and analytics only gives seen 0x5; 0x5 and 0x3 is 0x1, so the check
            // above throws naming items, and the !! below never meets null.
            return@decodeStructure TopNav(
                theme = theme!!,
                items = items!!,
                analytics = when (seen and 0x4) {
                    // Both branches pass the decoded local, so missing analytics arrives as null.
                    0 -> analytics
                    else -> analytics
                },
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: TopNav) = encoder.encodeStructure(descriptor) {
        val serializers = TopNav.serializers
        encodeSerializableElement(descriptor, 0, TopNavThemesSerializer, value.theme)
        encodeSerializableElement(descriptor, 1, serializers[1] as KSerializer<List<TopNavItem>>, value.items)
        // Skipping a null analytics unless defaults are encoded keeps the element out of the
        // output. Decoding accepts that because the element is marked optional.
        if (shouldEncodeElementDefault(descriptor, 2) || value.analytics != null) {
            encodeNullableSerializableElement(descriptor, 2, AnalyticsSerializer, value.analytics)
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
