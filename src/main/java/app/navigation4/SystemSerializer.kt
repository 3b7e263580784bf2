/*
 * Reads and writes a SystemNavigationItem as four elements in the order action, content,
 * analytics, label, and only the trailing label is required. Decoding collects values by the index
 * the format reports, marks each in a bit mask and fails unless the label bit is set. Encoding
 * skips null optional elements unless the format encodes defaults, and always ends with the label.
 * The action serializer comes from slot 0 of SystemNavigationItem.serializers and is cast to
 * SystemAction, while content and analytics use their own serializers directly.
 */
package app.navigation4

import analytics.Analytics
import analytics.AnalyticsSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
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
object SystemSerializer : GeneratedSerializer<SystemNavigationItem> {
    /**
     * Indices follow this add order, so label is index 3 and owns mask bit 0x8 below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("system", this, 4).also {
            it.addElement("action", true)
            it.addElement("content", true)
            it.addElement("analytics", true)
            it.addElement("label", false)
        }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = SystemNavigationItem.serializers
        return arrayOf(
            (serializers[0] as KSerializer<SystemAction>).nullable,
            ModalContentSerializer.nullable,
            AnalyticsSerializer.nullable,
            String.serializer(),
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): SystemNavigationItem {
        val serializers = SystemNavigationItem.serializers
        return decoder.decodeStructure(descriptor) {
            // Bits: 0x1 action, 0x2 content, 0x4 analytics, 0x8 label.
            var seen: Int = 0
            var action: SystemAction? = null
            var content: ModalContent? = null
            var analytics: Analytics? = null
            var label: String? = null
            var input: Int = -1
            do {
                input = decodeElementIndex(descriptor)
                when (input) {
                    0 -> {
                        action = decodeNullableSerializableElement(
                            descriptor,
                            0,
                            serializers[0] as KSerializer<SystemAction>,
                            action,
                        )
                        seen = seen or 0x1
                    }
                    1 -> {
                        content = decodeNullableSerializableElement(descriptor, 1, ModalContentSerializer, content)
                        seen = seen or 0x2
                    }
                    2 -> {
                        analytics = decodeNullableSerializableElement(descriptor, 2, AnalyticsSerializer, analytics)
                        seen = seen or 0x4
                    }
                    3 -> {
                        // A string element cannot be null, so an explicit null label fails here
                        // rather than at the required-field check.
                        label = decodeStringElement(descriptor, 3)
                        seen = seen or 0x8
                    }
                    DECODE_DONE -> Unit
                    else -> throw UnknownFieldException(input)
                }
            } while (input != DECODE_DONE)
            // Only the label is required
            if ((seen and 0x8) != 0x8) throwMissingFieldException(seen, 0x8, descriptor)
            // Example: action and label read gives seen 0x9; 0x9 and 0x8 is 0x8, so the check
            // passes, and the absent content and analytics go in as null.
            return@decodeStructure SystemNavigationItem(
                action = action,
                content = content,
                analytics = analytics,
                label = label!!,
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: SystemNavigationItem) = encoder.encodeStructure(descriptor) {
        val serializers = SystemNavigationItem.serializers
        // Each optional element is written only when it is non-null or when the format is set to
        // encode defaults, so an item with nothing but a label encodes only the label element.
        if (shouldEncodeElementDefault(descriptor, 0) || value.action != null) {
            encodeNullableSerializableElement(descriptor, 0, serializers[0] as KSerializer<SystemAction>, value.action)
        }
        if (shouldEncodeElementDefault(descriptor, 1) || value.content != null) {
            encodeNullableSerializableElement(descriptor, 1, ModalContentSerializer, value.content)
        }
        if (shouldEncodeElementDefault(descriptor, 2) || value.analytics != null) {
            encodeNullableSerializableElement(descriptor, 2, AnalyticsSerializer, value.analytics)
        }
        encodeStringElement(descriptor, 3, value.label)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
