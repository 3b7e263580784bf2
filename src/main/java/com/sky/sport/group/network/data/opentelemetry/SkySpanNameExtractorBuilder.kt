/*
 * Gathers settings for a SkySpanNameExtractor: an optional client attributes getter and the known
 * HTTP methods, which default to HttpConstants.KNOWN_METHODS. Build gives each extractor its own
 * copy of that set.
 */
package com.sky.sport.group.network.data.opentelemetry

import io.opentelemetry.instrumentation.api.instrumenter.http.HttpClientAttributesGetter
import io.opentelemetry.instrumentation.api.internal.HttpConstants

class SkySpanNameExtractorBuilder<REQUEST> constructor(private val clientGetter: HttpClientAttributesGetter<REQUEST, *>?) {
    private var knownMethods: Set<String> = HttpConstants.KNOWN_METHODS

    fun build(): SkySpanNameExtractor<REQUEST> {
        return SkySpanNameExtractor(clientGetter, knownMethods.toHashSet())
    }

    fun setKnownMethods(knownMethods: Set<String>?): SkySpanNameExtractorBuilder<REQUEST> {
        // Copies the caller's set, so later changes to it don't reach this builder.
        this.knownMethods = HashSet(knownMethods)
        return this
    }
}
