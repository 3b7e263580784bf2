/*
 * Converts MenuItem to and from a structure with a string header at index 0 and a list of
 * DeepLinkSpec at index 1. The list's serializer is not built here but taken from slot 1 of
 * MenuItem's companion serializers array, so that slot must be non-null for childSerializers and
 * deserialize. Decoding accepts the two elements in any order, records each in a bitmask and fails
 * unless both were present. Encoding always writes header, then items.
 */
package app.navigation4

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object MenuItemSerializer : GeneratedSerializer<MenuItem> {
    override val descriptor: SerialDescriptor

    init {
        val elem0 = PluginGeneratedSerialDescriptor("com.sky.sport.common.domain.navigation.MenuItem", this@MenuItemSerializer, 2)
        elem0.addElement("header", false)
        elem0.addElement("items", false)
        descriptor = elem0
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The !! throws if slot 1 of MenuItem's serializers is null, and deserialize depends on
        // the same slot.
        return arrayOf(StringSerializer, MenuItem.Companion.serializers[1]!!)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): MenuItem {
        val serialDescriptor = MenuItemSerializer.descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        val objSerializers = MenuItem.Companion.serializers
        var tmpHeader: String? = null
        var tmpItems: List<DeepLinkSpec>? = null
        var cmp: Boolean
        var decodeIndex: Int
        var tmpElementIndex = 0
        var notDone = true
        while (true) {
            cmp = notDone
            if (!cmp) {
                break
            }
            // -1 marks the end of the structure and stops the loop on the next pass.
            decodeIndex = compositeDecoder.decodeElementIndex(serialDescriptor)
            cmp = -1 == decodeIndex
            if (cmp) {
                notDone = false
            } else {
                cmp = 0 == decodeIndex
                if (cmp) {
                    tmpHeader = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                    // header sets bit 1 and items sets bit 2, so a complete item ends with a mask
                    // of 3.
                    tmpElementIndex = tmpElementIndex.or(1)
                } else {
                    cmp = 1 == decodeIndex
                    if (cmp) {
                        // The previously decoded list, null on first sight, is handed to the
                        // decoder in case items appears again. The result is cast because the slot
                        // is typed KSerializer<*>.
                        tmpItems = compositeDecoder.decodeSerializableElement(serialDescriptor, 1, objSerializers[1]!!, tmpItems) as List<DeepLinkSpec>
                        decodeIndex = tmpElementIndex.or(2)
                        tmpElementIndex = decodeIndex
                    } else {
                        throw UnknownFieldException(decodeIndex)
                    }
                }
            }
        }
        compositeDecoder.endStructure(serialDescriptor)
        // Both elements are required
        if (3 != (tmpElementIndex and 3)) {
            // Example: input with only a header gives mask 1, and 1 and 3 = 1, which is not 3, so
            // decoding fails with items reported missing.
            throwMissingFieldException(tmpElementIndex, 3, serialDescriptor)
        }

        return MenuItem(header = tmpHeader!!, items = tmpItems!!)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: MenuItem) {
        val serialDescriptor = MenuItemSerializer.descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor)
        compositeEncoder.encodeStringElement(serialDescriptor, 0, value.header)
        // The cast assumes serializers[1] encodes List<DeepLinkSpec>.
        compositeEncoder.encodeSerializableElement(serialDescriptor, 1, MenuItem.Companion.serializers[1] as KSerializer<List<DeepLinkSpec>>, value.items)
        compositeEncoder.endStructure(serialDescriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
