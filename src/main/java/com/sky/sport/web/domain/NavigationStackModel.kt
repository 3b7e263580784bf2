/*
 * Describes one entry of the web screen's article stack: NavigationStackModelSerializer builds it
 * through the secondary constructor from the fields it saw, and writes it through
 * write$Self$web_release, which always writes analytics.
 */
package com.sky.sport.web.domain

import analytics.Analytics
import analytics.AnalyticsSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException
import web.serializers.NavigationStackModelSerializer

/** One visited web article: its address and the analytics sent for it. */
@Serializable(with = NavigationStackModelSerializer::class)
data class NavigationStackModel(val url: String = "", val analytics: Analytics) {
    /** Used by [NavigationStackModelSerializer]; bit 1 marks url, bit 2 the required analytics. */
    constructor(seen: Int, url: String?, analytics: Analytics?, marker: Any?) : this(
        if ((seen and 1) == 0) "" else url!!,
        analytics.also { if ((seen and 2) != 2) throwMissingFieldException(seen, 2, NavigationStackModelSerializer.descriptor) }!!,
    )

    companion object {
        fun `write$Self$web_release`(self: NavigationStackModel, output: CompositeEncoder, desc: SerialDescriptor) {
            // The url is skipped when it equals its "" default unless the encoder asks for
            // defaults; reading then leaves bit 1 clear, so the url comes back as "" all the same.
            if (output.shouldEncodeElementDefault(desc, 0) || self.url != "") output.encodeStringElement(desc, 0, self.url)
            output.encodeSerializableElement(desc, 1, AnalyticsSerializer, self.analytics)
        }
    }
}
