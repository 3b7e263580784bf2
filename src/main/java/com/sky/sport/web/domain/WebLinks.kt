package com.sky.sport.web.domain

import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException
import web.serializers.WebLinksSerializer

/** The links of a web page: its share URL. */
@Serializable(with = WebLinksSerializer::class)
data class WebLinks(val share: String) {
    /** Used by [WebLinksSerializer]; bit 1 of [seen] marks share as read. */
    constructor(seen: Int, share: String?, marker: Any?) : this(
        share.also { if ((seen and 1) != 1) throwMissingFieldException(seen, 1, WebLinksSerializer.descriptor) }!!,
    )

    companion object {
        fun `write$Self$web_release`(self: WebLinks, output: CompositeEncoder, desc: SerialDescriptor) {
            output.encodeStringElement(desc, 0, self.share)
        }
    }
}
