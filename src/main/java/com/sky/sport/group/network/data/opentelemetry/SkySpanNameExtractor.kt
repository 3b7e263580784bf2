/*
 * Names spans after the HTTP method and host of a request. It falls back to the method alone when
 * no host is found, and to "HTTP" when the method is null or not in the known set.
 */
package com.sky.sport.group.network.data.opentelemetry

import io.ktor.client.request.HttpRequestData
import io.opentelemetry.instrumentation.api.instrumenter.SpanNameExtractor
import io.opentelemetry.instrumentation.api.instrumenter.http.HttpClientAttributesGetter

class SkySpanNameExtractor<REQUEST>(
    private val getter: HttpClientAttributesGetter<REQUEST, *>?,
    private val knownMethods: Set<String>,
) : SpanNameExtractor<REQUEST> {

    override fun extract(request: REQUEST): String {
        val method = getter?.getHttpRequestMethod(request)
        // With knownMethods {GET, POST}, a PATCH request or a null getter yields "HTTP".
        if (method == null || !knownMethods.contains(method)) {
            return "HTTP"
        }
        // The host is read only when the request is HttpRequestData. Any other request type, or an
        // empty host, gives the method alone, e.g. "GET".
        val host = (request as? HttpRequestData)?.url?.host

        return if (host.isNullOrEmpty()) {
            "$method"
        } else "$method $host"
    }
}
