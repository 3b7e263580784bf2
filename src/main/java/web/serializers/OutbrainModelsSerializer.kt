/*
 * Reads and writes a model of seven string elements: territory, os, deviceType, userIdentifier,
 * appVersion, consentString and orientation. Decoding walks element indices until the decoder
 * reports -1, stores each string in a local and sets one bit per element in seenFields. It then
 * passes all seven values and the mask to the model's constructor. Encoding is delegated to the
 * model's write$Self function between beginStructure and endStructure.
 */
package web.serializers

import com.sky.sport.web.domain.OutbrainModels
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object OutbrainModelsSerializer : GeneratedSerializer<OutbrainModels> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.web.domain.OutbrainModels", this, 7).apply {
            // All seven elements are marked not optional, and their order fixes indices 0 to 6,
            // which deserialize and childSerializers must follow.
            addElement("territory", false)
            addElement("os", false)
            addElement("deviceType", false)
            addElement("userIdentifier", false)
            addElement("appVersion", false)
            addElement("consentString", false)
            addElement("orientation", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(StringSerializer, StringSerializer, StringSerializer, StringSerializer, StringSerializer, StringSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): OutbrainModels {
        // Bits run 1, 2, 4, 8, 16, 32, 64 for indices 0 to 6, so a complete object yields 127 and
        // one with only os and orientation yields 66.
        var seenFields: Int = 0
        // Locals start as null and stay null for any element absent from the input, and the mask
        // records that absence.
        var territory: String? = null
        var os: String? = null
        var deviceType: String? = null
        var userIdentifier: String? = null
        var appVersion: String? = null
        var consentString: String? = null
        var orientation: String? = null
        val structure: CompositeDecoder = decoder.beginStructure(descriptor)
        var reading: Boolean = true
        while (reading) {
            // -1 ends the loop; any other index beyond 6 throws UnknownFieldException rather than
            // being skipped.
            when (val index: Int = structure.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    territory = structure.decodeStringElement(descriptor, 0)
                    seenFields = seenFields or 1
                }
                1 -> {
                    os = structure.decodeStringElement(descriptor, 1)
                    seenFields = seenFields or 2
                }
                2 -> {
                    deviceType = structure.decodeStringElement(descriptor, 2)
                    seenFields = seenFields or 4
                }
                3 -> {
                    userIdentifier = structure.decodeStringElement(descriptor, 3)
                    seenFields = seenFields or 8
                }
                4 -> {
                    appVersion = structure.decodeStringElement(descriptor, 4)
                    seenFields = seenFields or 16
                }
                5 -> {
                    consentString = structure.decodeStringElement(descriptor, 5)
                    seenFields = seenFields or 32
                }
                6 -> {
                    orientation = structure.decodeStringElement(descriptor, 6)
                    seenFields = seenFields or 64
                }
                else -> throw UnknownFieldException(index)
            }
        }
        structure.endStructure(descriptor)
        return OutbrainModels(seenFields, territory, os, deviceType, userIdentifier, appVersion, consentString, orientation, null)
    }

    override fun serialize(encoder: Encoder, value: OutbrainModels) {
        val structure = encoder.beginStructure(descriptor)
        // The choice of which elements to write is made inside write$Self; this method only
        // brackets it with the structure calls.
        OutbrainModels.`write$Self$web_release`(value, structure, descriptor)
        structure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
