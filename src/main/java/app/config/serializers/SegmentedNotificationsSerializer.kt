/*
 * Reads and writes SegmentedNotifications: an optional boolean flag and an optional list of
 * default tag strings. The descriptor fixes the element order, and childSerializers pairs
 * BooleanSerializer with the list serializer from the model's shared array. deserialize reads both
 * into locals while setting mask bits, then builds the model. serialize hands the writing to
 * SegmentedNotifications' static method.
 */
package app.config.serializers

import com.sky.sport.config.SegmentedNotifications
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal class SegmentedNotificationsSerializer : GeneratedSerializer<SegmentedNotifications> {
    /**
     * Both elements are flagged optional, so an empty object decodes and gives a mask of 0.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.config.SegmentedNotifications", this, 2)
            .apply {
                addElement("clearTagsOnUpgradeFromVanguard", true)
                addElement("defaultTags", true)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Index 1 is taken from the shared array without a nullable wrapper, matching the
        // non-nullable decode call used for defaultTags below.
        val serializers = SegmentedNotifications.`$childSerializers`
        return arrayOf(
            BooleanSerializer,
            serializers.get(1.toInt()),
        )
    }

    override fun deserialize(decoder: Decoder): SegmentedNotifications {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        val serializers = SegmentedNotifications.`$childSerializers`
        var next = true
        // bit mask of the elements found in the input
        var seen = 0
        var defaultTags: List<String>? = null
        // The flag defaults to false and the list to null. The mask records which of the two the
        // input actually supplied.
        var clearTagsOnUpgrade = false
        while (next) {
            // -1 ends the loop. Any index above 1 throws UnknownFieldException.
            val index: Int = composite.decodeElementIndex(descriptor)
            if (-1 === index) {
                next = false
            } else {
                val elementIndex: Int = index
                when (elementIndex) {
                    0 -> {
                        // A repeated key overwrites the earlier boolean.
                        clearTagsOnUpgrade = composite.decodeBooleanElement(descriptor, 0.toInt())
                        seen = seen or 1
                    }
                    1 -> {
                        // The current list is passed as previousValue, and the cast restores
                        // List<String>. Example: input containing only defaultTags gives a mask of
                        // 2 and leaves the flag false.
                        defaultTags =
                            composite.decodeSerializableElement(
                                descriptor,
                                1.toInt(),
                                serializers.get(1.toInt()),
                                defaultTags
                            ) as List<String>?
                        seen = seen or 2
                    }
                    else -> {
                        throw UnknownFieldException(elementIndex)
                    }
                }
            }
        }
        composite.endStructure(descriptor)
        // The mask is passed ahead of the two values, and the last argument is null.
        return SegmentedNotifications(
            seen,
            clearTagsOnUpgrade,
            defaultTags,
            null
            )
    }

    override fun serialize(encoder: Encoder, value: SegmentedNotifications) {
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        // SegmentedNotifications' static method writes both elements between the matched begin and
        // end calls.
        SegmentedNotifications.`write$Self$config_prodRelease`(value, composite, descriptor)
        composite.endStructure(this.descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // SegmentedNotifications takes no type parameters.
        return emptyArray()
    }

    companion object {
        /**
         * AppConfigSerializer passes this shared instance to a non-nullable decode call for its
         * segmentedNotifications element.
         */
        val localInstance: SegmentedNotificationsSerializer = SegmentedNotificationsSerializer()
    }
}
