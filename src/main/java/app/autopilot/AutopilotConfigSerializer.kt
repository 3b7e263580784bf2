/*
 * Reads and writes AutopilotConfig by hand through kotlinx.serialization's structure API. The
 * descriptor lists three elements in fixed order, and childSerializers, serialize and deserialize
 * all address them as indexes 0, 1 and 2. That order must stay in step across all four.
 * Deserialize accepts elements in any order, records each one it sees in a bit mask, and throws if
 * any of the three is absent.
 */
package app.autopilot

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AutopilotConfigSerializer : GeneratedSerializer<AutopilotConfig> {
    /**
     * Each false flag marks the element as not optional, which is why decoding demands all three.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.sky.sport.notifications.domain.AutopilotConfig",this,3).apply {
        addElement("appKey", false)
        addElement("appSecret", false)
        addElement("inProduction", false)
    }

    /**
     * Entries line up with descriptor indexes: a string at 0, a string at 1 and a boolean at 2.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), Boolean.serializer())

    override fun deserialize(decoder: Decoder): AutopilotConfig {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var appKey: String? = null
        var appSecret: String? = null
        // Starting at false is only a placeholder; the mask check below rejects input that never
        // sets it.
        var inProduction = false
        // Bit 1 means appKey was read, 2 means appSecret and 4 means inProduction; for example,
        // input with only appKey and inProduction leaves 5, not the full 7.
        var seen = 0
        var stillReading = true
        while (stillReading) {
            // An index of -1 is the decoder's end-of-structure signal, and any index above 2
            // throws SerializationException.
            val elementIndex = compositeDecoder.decodeElementIndex(descriptor)
            when (elementIndex) {
                -1 -> stillReading = false
                0 -> {
                    appKey = compositeDecoder.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    appSecret = compositeDecoder.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    inProduction = compositeDecoder.decodeBooleanElement(descriptor, 2)
                    seen = seen or 4
                }
                else -> throw SerializationException(elementIndex.toString())
            }
        }
        // Closes the structure before validating, so a missing field is reported only after the
        // whole object has been consumed.
        compositeDecoder.endStructure(descriptor)
        // All three fields are required
        if ((seen and 7) != 7) {
            // The mask of what was seen and the required mask 7 are both passed so the exception
            // can name the missing elements.
            throwMissingFieldException(seen, 7, descriptor)
        }
        // The !! assertions cannot fail here, because the mask check guarantees that both strings
        // were assigned.
        val obj1 = AutopilotConfig(appKey!!, appSecret!!, inProduction)
        return obj1
    }

    override fun serialize(encoder: Encoder, value: AutopilotConfig) {
        val descriptor = descriptor
        // Elements are written in index order, which is the same order the descriptor declares.
        val componentN = encoder.beginStructure(descriptor)
        componentN.encodeStringElement(descriptor, 0, value.appKey)
        componentN.encodeStringElement(descriptor, 1, value.appSecret)
        componentN.encodeBooleanElement(descriptor, 2, value.inProduction)
        componentN.endStructure(descriptor)
    }

    /**
     * Empty because AutopilotConfig takes no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
