/*
 * Reads and writes OpenTelemetry, a structure whose single element is an optional sampleRate
 * double. deserialize loops over the decoder's indices, stores the rate and a presence flag, then
 * builds the model from both. serialize delegates the element writing to OpenTelemetry's static
 * method.
 */
package app.config.serializers

import com.sky.sport.config.OpenTelemetry
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal class OpenTelemetrySerializer : GeneratedSerializer<OpenTelemetry> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.config.OpenTelemetry", this, 1).apply {
            // sampleRate is optional, so an empty object decodes with the rate left at 0.0 and the
            // mask at 0.
            addElement("sampleRate", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            DoubleSerializer,
        )
    }

    override fun deserialize(decoder: Decoder): OpenTelemetry {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var next = true
        // bit mask of the elements found in the input
        var seen = 0
        // A start value of 0.0 cannot be told apart from an explicit 0.0 except through the mask.
        var sampleRate = 0.0
        while (next) {
            val index: Int = composite.decodeElementIndex(descriptor)
            if (-1 === index) {
                next = false
            } else {
                val elementIndex: Int = index
                when (elementIndex) {
                    0 -> {
                        // Assigning 1 instead of OR-ing gives the same mask because there is only
                        // one element. A repeated key overwrites the earlier rate. Example: a
                        // sampleRate of 0.25 gives a mask of 1 and a rate of 0.25.
                        sampleRate = composite.decodeDoubleElement(descriptor, 0.toInt())
                        seen = 1
                    }
                    else -> {
                        // Any index other than 0 is rejected.
                        throw UnknownFieldException(elementIndex)
                    }
                }
            }
        }
        composite.endStructure(descriptor)
        return OpenTelemetry(
            seen,
            sampleRate,
            null
            )
    }

    override fun serialize(encoder: Encoder, value: OpenTelemetry) {
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        // OpenTelemetry's static method writes the element between beginStructure and
        // endStructure.
        OpenTelemetry.`write$Self$config_prodRelease`(value, composite, descriptor)
        composite.endStructure(this.descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // OpenTelemetry is not generic.
        return emptyArray()
    }

    companion object {
        /**
         * AppConfigSerializer uses this shared instance, without a nullable wrapper, for its
         * openTelemetry element.
         */
        val localInstance: OpenTelemetrySerializer = OpenTelemetrySerializer()
    }
}
