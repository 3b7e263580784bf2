/*
 * Reads and writes a BottomNav as a structure named "bottomNav", with a required theme at index 0
 * and an optional item list at index 1. The list serializer comes from the shared array in
 * BottomNav's companion, so the slot used there and the descriptor index must stay the same. When
 * items is absent on input, the bar gets an empty list. On output an empty list is left out unless
 * the format asks for defaults, so an empty list survives a round trip either way.
 */
package navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import app.navigation4.BottomNavItem
import app.navigation4.BottomNavThemes
import app.navigation4.BottomNavThemesSerializer

object BottomNavSerializer : GeneratedSerializer<BottomNav> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("bottomNav", this, 2).also {
            it.addElement("theme", false)
            // This element is optional because the constructor gives items an empty list by
            // default.
            it.addElement("items", true)
        }

    /**
     * The !! throws at call time if slot 1 of the companion array is ever null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(BottomNavThemesSerializer, BottomNav.childSerializers[1]!!)

    override fun deserialize(decoder: Decoder): BottomNav =
        decoder.beginStructure(descriptor).run {
            val localChildSerializers = BottomNav.childSerializers
            var theme: BottomNavThemes? = null
            var items: List<BottomNavItem>? = null
            var shouldDecode = true
            // 0x1 records the theme and 0x2 records the items; only 0x1 is checked later.
            var bitField = 0
            while (shouldDecode) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE ->
                        shouldDecode = false
                    0 -> {
                        theme = decodeSerializableElement(descriptor, index, BottomNavThemesSerializer, theme)
                        bitField = bitField or 0x1
                    }
                    1 -> {
                        items = decodeSerializableElement(descriptor, index, localChildSerializers[1]!!, items) as List<BottomNavItem>
                        bitField = bitField or 0x2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            endStructure(descriptor)
            // Only the theme is required.
            if ((bitField and 0x1) != 0x1) throwMissingFieldException(bitField, 0x1, descriptor)
            // An input with only a theme leaves bitField at 0x1 and items null, so the bar is
            // built with an empty list.
            BottomNav(theme = theme!!, items = items ?: emptyList())
        }

    override fun serialize(encoder: Encoder, value: BottomNav) {
        encoder.beginStructure(descriptor).run {
            val localChildSerializers = BottomNav.childSerializers
            encodeSerializableElement(descriptor, 0, BottomNavThemesSerializer, value.theme)
            // The test compares list contents, so any empty list counts as the default and is
            // skipped.
            if (shouldEncodeElementDefault(descriptor, 1) || value.items != emptyList<BottomNavItem>()) {
                encodeSerializableElement(descriptor, 1, localChildSerializers[1] as KSerializer<List<BottomNavItem>>, value.items)
            }
            endStructure(descriptor)
        }
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
