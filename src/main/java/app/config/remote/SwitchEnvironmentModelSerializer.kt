/*
 * Reads and writes SwitchEnvironmentModel as a structure with a core list and a branches list.
 * Both element serializers come from the model's own $childSerializers array, so descriptor
 * indices 0 and 1 must line up with that array. Decoding tracks the elements found in a bit mask
 * that is handed to the model's constructor. Encoding delegates to write$Self between
 * beginStructure and endStructure.
 */
package app.config.remote

import com.sky.sport.config.data.SwitchEnvironmentModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object SwitchEnvironmentModelSerializer : GeneratedSerializer<SwitchEnvironmentModel> {
    public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.sky.sport.config.data.SwitchEnvironmentModel",
        this,
        2,
    ).apply {
        addElement("core", false)
        addElement("branches", false)
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        // Index 0 is core and index 1 is branches, matching the addElement order above.
        val serializers = SwitchEnvironmentModel.`$childSerializers`
        return arrayOf(
            serializers[0],
            serializers[1],
        )
    }

    public override fun deserialize(decoder: Decoder): SwitchEnvironmentModel {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        val serializers = SwitchEnvironmentModel.`$childSerializers`
        var isDone = false
        var index: Int
        var field1: List<*>? = null
        var field2: List<*>? = null
        // Bit mask of decoded elements, 0x1 for core and 0x2 for branches. A payload with both
        // gives 3, and one with only branches gives 2.
        var i = 0
        while (!isDone) {
            index = composite.decodeElementIndex(descriptor)
            // -1 ends the loop once the decoder has no more elements. Any other unknown index
            // throws UnknownFieldException.
            when (index) {
                -1 -> isDone = true
                0 -> {
                    // The list decoded so far is passed as the previous value, so a repeated core
                    // key is decoded with the earlier result at hand.
                    field1 = composite.decodeSerializableElement(
                        descriptor,
                        0,
                        serializers[0],
                        field1,
                    ) as List<*>?

                    i = i or 0x1
                }

                1 -> {
                    // Same pattern for branches, using the second child serializer and setting bit
                    // 0x2.
                    field2 = composite.decodeSerializableElement(
                        descriptor,
                        1,
                        serializers[1],
                        field2,
                    ) as List<*>?

                    i = i or 0x2
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        return SwitchEnvironmentModel(
            i,
            field1,
            field2,
            null,
        )
    }

    public override fun serialize(encoder: Encoder, `value`: SwitchEnvironmentModel) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        SwitchEnvironmentModel.`write$Self`(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

    public override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
