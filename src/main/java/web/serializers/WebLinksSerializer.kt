/*
 * Reads and writes WebLinks, whose only element is a required share string. Decoding loops until
 * the decoder returns -1, records with bit 1 whether share appeared, and passes the string and
 * that flag to the WebLinks constructor. Encoding runs the model's write$Self function inside a
 * structure opened and closed here.
 */
package web.serializers

import com.sky.sport.web.domain.WebLinks
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object WebLinksSerializer : GeneratedSerializer<WebLinks> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.web.domain.WebLinks", this, 1).apply {
            // false marks share, at index 0, as not optional.
            addElement("share", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(StringSerializer)

    override fun deserialize(decoder: Decoder): WebLinks {
        // An empty object leaves seenFields at 0 and share null when the constructor is called.
        var seenFields: Int = 0
        var share: String? = null
        val structure: CompositeDecoder = decoder.beginStructure(descriptor)
        var reading: Boolean = true
        while (reading) {
            // Any index other than 0 or -1 throws UnknownFieldException.
            when (val index: Int = structure.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    share = structure.decodeStringElement(descriptor, 0)
                    seenFields = seenFields or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        structure.endStructure(descriptor)
        return WebLinks(seenFields, share, null)
    }

    override fun serialize(encoder: Encoder, value: WebLinks) {
        val structure = encoder.beginStructure(descriptor)
        WebLinks.`write$Self$web_release`(value, structure, descriptor)
        structure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
