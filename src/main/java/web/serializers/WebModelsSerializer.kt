/*
 * Reads and writes WebModels: two strings, content and title; a nullable links value decoded
 * through WebLinksSerializer; a nullable baseUrl; and an items list whose serializer comes from
 * the model's own child-serializer table. Every element is optional, so decoding keeps a bit per
 * element read. The model's constructor receives both the values and that mask, and encoding is
 * delegated to the model's write$Self function.
 */
package web.serializers

import com.sky.sport.web.domain.WebLinks
import com.sky.sport.web.domain.WebModels
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object WebModelsSerializer : GeneratedSerializer<WebModels> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.web.domain.WebModels", this, 5).apply {
            // All five elements are optional, and their order fixes indices 0 to 4, which
            // childSerializers and each when branch use.
            addElement("content", true)
            addElement("title", true)
            addElement("links", true)
            addElement("baseUrl", true)
            addElement("items", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(StringSerializer, StringSerializer, WebLinksSerializer.nullable, StringSerializer.nullable, WebModels.`$childSerializers`[4])

    override fun deserialize(decoder: Decoder): WebModels {
        val structure: CompositeDecoder = decoder.beginStructure(descriptor)
        val serializers: Array<KSerializer<*>> = WebModels.`$childSerializers`
        // Bits are 1, 2, 4, 8 and 16 for indices 0 to 4; content plus items gives 17.
        var seenFields: Int = 0
        var content: String? = null
        var title: String? = null
        var links: WebLinks? = null
        var baseUrl: String? = null
        var items: List<*>? = null
        var reading: Boolean = true
        while (reading) {
            when (val index: Int = structure.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    content = structure.decodeStringElement(descriptor, 0)
                    seenFields = seenFields or 1
                }
                1 -> {
                    title = structure.decodeStringElement(descriptor, 1)
                    seenFields = seenFields or 2
                }
                2 -> {
                    // The nullable decode accepts an explicit null, which still sets bit 4, so the
                    // mask records a present null the same way as a present value.
                    links = structure.decodeNullableSerializableElement(descriptor, 2, WebLinksSerializer, links)
                    seenFields = seenFields or 4
                }
                3 -> {
                    baseUrl = structure.decodeNullableSerializableElement(descriptor, 3, StringSerializer, baseUrl)
                    seenFields = seenFields or 8
                }
                4 -> {
                    // The result is cast to List<*> because the table entry is typed only as
                    // KSerializer<*>.
                    items = structure.decodeSerializableElement(descriptor, 4, serializers[4], items) as List<*>
                    seenFields = seenFields or 16
                }
                else -> throw UnknownFieldException(index)
            }
        }
        structure.endStructure(descriptor)
        return WebModels(seenFields, content, title, links, baseUrl, items, null)
    }

    override fun serialize(encoder: Encoder, value: WebModels) {
        val structure = encoder.beginStructure(descriptor)
        WebModels.`write$Self$web_release`(value, structure, descriptor)
        structure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
}
