/*
 * Maps Footer to a five-element structure, text, contentDescription, theme, links and image, and
 * back. Only text and theme are required; the other three are nullable and come back as null when
 * absent. Decoding collects elements in any order into locals, marking each in seen, and checks
 * bits 0 and 2 before constructing. The links serializer comes from Footer.serializers[3], and
 * encoding is handed to Footer's write$Self with the same composite encoder and descriptor.
 */
package app.navigation4

import app.navigation4.TextThemesSerializer as ThemeSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.serializer

object FooterSerializer : GeneratedSerializer<Footer> {
    /**
     * contentDescription, links and image are flagged optional; text and theme must appear, which
     * is the mask 5 used below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.sky.sport.common.domain.navigation.ModalContent.Footer", this, 5).also {
            it.addElement("text", false)
            it.addElement("contentDescription", true)
            it.addElement("theme", false)
            it.addElement("links", true)
            it.addElement("image", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Index 3 of Footer.serializers is cast and made nullable for links; the returned order
        // must equal the descriptor's.
        val localSerializers = Footer.serializers
        return arrayOf(serializer<String>(), serializer<String>().nullable, ThemeSerializer,
            (localSerializers[3] as KSerializer<List<FooterEmbeddedLink>>).nullable,
            ImageSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): Footer {
        var seen = 0
        var theme: TextThemes? = null
        var links: List<FooterEmbeddedLink>? = null
        var image: Image? = null
        var text: String? = null
        var contentDescription: String? = null
        decoder.decodeStructure(descriptor, object : Function1<CompositeDecoder, Unit> {
            override fun invoke(it: CompositeDecoder) {
                val composite = it
                val localSerializers = Footer.serializers
                // Fetched once before the loop; the !! throws straight away if Footer.serializers
                // holds null at index 3.
                val linksSerializer = localSerializers[3]!!
                var done = false
                while (!done) {
                    val index = composite.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> done = true
                        0 -> {
                            text = composite.decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            // An explicit null and an absent key both leave contentDescription
                            // null, but only the explicit one puts 2 into seen.
                            contentDescription = composite.decodeNullableSerializableElement(descriptor, 1, serializer<String>(), contentDescription)
                            seen = seen or 2
                        }
                        2 -> {
                            theme = composite.decodeSerializableElement(descriptor, 2, ThemeSerializer, theme)
                            seen = seen or 4
                        }
                        3 -> {
                            // The cast is needed because linksSerializer is a KSerializer<*>; a
                            // null list is accepted since the element is nullable.
                            links = composite.decodeNullableSerializableElement(descriptor, 3, linksSerializer, links) as List<FooterEmbeddedLink>?
                            seen = seen or 8
                        }
                        4 -> {
                            image = composite.decodeNullableSerializableElement(descriptor, 4, ImageSerializer, image)
                            seen = seen or 0x10
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        })
        // text and theme are required
        if ((seen and 5) != 5) {
            // Mask 5 is bits 0 and 2: seen = 0b11110 lacks text, and 30 and 5 is 4, so text is
            // named as missing.
            throwMissingFieldException(seen, 5, descriptor)
        }
        // Absent optional fields are passed as explicit nulls rather than left to any constructor
        // default.
        return Footer(text!!, contentDescription, theme!!, links, image)
    }

    override fun serialize(encoder: Encoder, value: Footer) {
        encoder.encodeStructure(descriptor, object : Function1<CompositeEncoder, Unit> {
            override fun invoke(it: CompositeEncoder) {
                val composite = it
                // All element writing is delegated to Footer.write$Self, so its indices must agree
                // with this descriptor; encodeStructure supplies the structure's begin and end.
                Footer.`write$Self`(value, composite, descriptor)
            }
        })
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
