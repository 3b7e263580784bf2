/*
 * Holds a web page document and its serialized form: WebModelsSerializer builds it through the
 * secondary constructor, which gives each field whose bit in seen is clear its default, and writes
 * it through write$Self$web_release.
 */
package com.sky.sport.web.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import web.serializers.VideoWidget
import web.serializers.VideoWidgetSerializer
import web.serializers.WebModelsSerializer
import web.serializers.WebLinksSerializer

/** A web page document: its HTML content, title, links, base URL and the video widgets it embeds. */
@Serializable(with = WebModelsSerializer::class)
data class WebModels(
    val content: String = "",
    val title: String = "",
    val links: WebLinks? = null,
    val baseUrl: String? = null,
    val items: List<VideoWidget> = emptyList(),
) {
    /** Used by [WebModelsSerializer]; bits 1, 2, 4, 8, 16 of [seen] mark the fields read. */
    constructor(seen: Int, content: String?, title: String?, links: WebLinks?, baseUrl: String?, items: List<*>?, marker: Any?) : this(
        if ((seen and 1) == 0) "" else content!!,
        if ((seen and 2) == 0) "" else title!!,
        if ((seen and 4) == 0) null else links,
        if ((seen and 8) == 0) null else baseUrl,
        if ((seen and 16) == 0) emptyList() else items!!.map { it as VideoWidget },
    )

    companion object {
        // One serializer per field in declaration order (content, title, links, baseUrl, items);
        // links and baseUrl take nullable serializers because either may be null.
        @JvmField
        val `$childSerializers`: Array<KSerializer<*>> = arrayOf(
            String.serializer(), String.serializer(), WebLinksSerializer.nullable, String.serializer().nullable,
            ListSerializer(VideoWidgetSerializer),
        )

        /** Writes the fields that differ from their defaults. */
        fun `write$Self$web_release`(self: WebModels, output: CompositeEncoder, desc: SerialDescriptor) {
            // Each field is written only when it differs from its default or the encoder asks for
            // defaults. For example, a page with just content and title set writes elements 0 and
            // 1; reading that back leaves bits 4, 8 and 16 clear, so links, baseUrl and items
            // become null, null and an empty list.
            if (output.shouldEncodeElementDefault(desc, 0) || self.content != "") output.encodeStringElement(desc, 0, self.content)
            if (output.shouldEncodeElementDefault(desc, 1) || self.title != "") output.encodeStringElement(desc, 1, self.title)
            if (output.shouldEncodeElementDefault(desc, 2) || self.links != null) output.encodeNullableSerializableElement(desc, 2, WebLinksSerializer, self.links)
            if (output.shouldEncodeElementDefault(desc, 3) || self.baseUrl != null) output.encodeNullableSerializableElement(desc, 3, String.serializer(), self.baseUrl)
            // An empty items list is skipped; on reading, the secondary constructor casts each
            // element of a present list to VideoWidget.
            if (output.shouldEncodeElementDefault(desc, 4) || self.items.isNotEmpty()) output.encodeSerializableElement(desc, 4, ListSerializer(VideoWidgetSerializer), self.items)
        }
    }
}
