/*
 * Copies two Boolean flags from a Ktor request's attributes into OpenTelemetry span attributes, as
 * http.isCellular and http.isProxy. It does this once when the span starts and again when it ends.
 * The flags are read under the key names that KTorNetworkTypePlugin gives its request hook.
 */
package com.sky.sport.group.network.data.opentelemetry

import io.ktor.client.request.HttpRequestData
import io.ktor.client.statement.HttpResponse
import io.ktor.util.AttributeKey
import io.opentelemetry.api.common.AttributesBuilder
import io.opentelemetry.context.Context
import io.opentelemetry.instrumentation.api.instrumenter.AttributesExtractor

class SkyAttributeExtractor() : AttributesExtractor<HttpRequestData, HttpResponse> {

    private val key = AttributeKey<Boolean>("NetworkType")
    private val proxy = AttributeKey<Boolean>("Proxy")

    override fun onStart(
        attributes: AttributesBuilder,
        parentContext: Context,
        request: HttpRequestData
    ) {
        // Indexing Ktor Attributes throws when a key is absent, so both keys must already be set
        // on the request.
        attributes.put("http.isCellular", request.attributes[key])
        attributes.put("http.isProxy", request.attributes[proxy])
    }

    override fun onEnd(
        attributes: AttributesBuilder,
        context: Context,
        request: HttpRequestData,
        response: HttpResponse?,
        error: Throwable?
    ) {
        // The same request values are written again whether response or error is null or not.
        attributes.put("http.isCellular", request.attributes[key])
        attributes.put("http.isProxy", request.attributes[proxy])

    }
}
