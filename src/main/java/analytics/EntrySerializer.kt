/*
 * Serializes Entry as a structure named entry with three optional string elements at indices 0, 1
 * and 2. serialize writes an element only when the encoder asks for defaults or the value is
 * non-empty. deserialize records each decoded element in a bit mask and passes it to Entry's
 * internal constructor, which keeps the empty default for any unset bit. Element order in
 * descriptor, childSerializers and the index cases must stay in step.
 */
@file:OptIn(InternalSerializationApi::class)
// The plugin-support classes used below are not public API of the library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package analytics

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

internal object EntrySerializer : GeneratedSerializer<Entry> {

    /**
     * The position of each addElement call is the index used by serialize and deserialize; true
     * marks the element optional, so input may omit it.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "entry",
        this,
        3
    ).apply {
        addElement("trafficOrigin", true)
        addElement("campaign", true)
        addElement("link", true)
    }


    /**
     * One serializer per element, in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>>{
        val stringSerializer = StringSerializer
        return arrayOf(
            stringSerializer,
            stringSerializer,
            stringSerializer
        )
    }


    override fun serialize(encoder: Encoder, value: Entry){
        val descript = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descript)
        // An empty string is the default, so a format that skips defaults encodes Entry() as an
        // empty structure, such as {} in JSON.
        if (output.shouldEncodeElementDefault(descript, 0) || value.trafficOrigin != "") {
            output.encodeStringElement(descript, 0, value.trafficOrigin)
        }
        if (output.shouldEncodeElementDefault(descript, 1) || value.campaign != "") {
            output.encodeStringElement(descript, 1, value.campaign)
        }
        if (output.shouldEncodeElementDefault(descript, 2) || value.link != "") {
            output.encodeStringElement(descript, 2, value.link)
        }
        output.endStructure(descript)
    }


    override fun deserialize(decoder: Decoder): Entry {
        // Bit mask of decoded elements: 1 trafficOrigin, 2 campaign, 4 link; input holding only
        // campaign leaves seen at 2.
        var seen = 0
        val descript = descriptor
        val input = decoder.beginStructure(descript)
        var trafficOrigin: String? = null
        var campaign: String? = null
        var link: String? = null
        var going = true

        while (going) {
            // Indices arrive in input order until DECODE_DONE; a repeated key overwrites the
            // earlier value.
            when (val element = input.decodeElementIndex(descript)) {
                CompositeDecoder.DECODE_DONE -> going = false

                0 -> {
                    trafficOrigin = input.decodeStringElement(descript, 0)
                    seen = seen or 1
                }

                1 -> {
                    campaign = input.decodeStringElement(descript, 1)
                    seen = seen or 2
                }

                2 -> {
                    link = input.decodeStringElement(descript, 2)
                    seen = seen or 4
                }

                else -> throw UnknownFieldException(element)
            }
        }
        input.endStructure(descript)
        return Entry(
            seen,
            trafficOrigin,
            campaign,
            link
        )
    }

    /**
     * Entry has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
