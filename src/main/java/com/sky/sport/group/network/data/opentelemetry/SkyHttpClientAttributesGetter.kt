/*
 * Maps Ktor request and response objects onto the HTTP client fields that OpenTelemetry
 * instrumentation asks for. Each override reads straight from HttpRequestData or HttpResponse.
 * Absent headers become empty lists, and a null response gives null protocol values.
 */
package com.sky.sport.group.network.data.opentelemetry

import io.ktor.client.request.HttpRequestData
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpProtocolVersion
import io.opentelemetry.instrumentation.api.instrumenter.http.HttpClientAttributesGetter

object SkyHttpClientAttributesGetter : HttpClientAttributesGetter<HttpRequestData, HttpResponse> {

    override fun getHttpRequestMethod(request: HttpRequestData): String {
        return request.method.value
    }

    override fun getUrlFull(request: HttpRequestData): String {
        return request.url.toString()
    }

    override fun getServerAddress(request: HttpRequestData): String {
        return request.url.host
    }

    override fun getServerPort(request: HttpRequestData): Int {
        return request.url.port
    }

    override fun getHttpRequestHeader(
        request: HttpRequestData,
        name: String
    ): List<String> {
        // getAll returns null for a header that is not present; the empty list keeps the return
        // non-null.
        return request.headers.getAll(name) ?: emptyList()
    }

    override fun getHttpResponseStatusCode(
        request: HttpRequestData,
        response: HttpResponse,
        error: Throwable?
    ): Int {
        // The status comes only from the response; error is not consulted.
        return response.status.value
    }

    override fun getHttpResponseHeader(
        request: HttpRequestData,
        response: HttpResponse,
        name: String
    ): List<String> {
        return response.headers.getAll(name) ?: emptyList()
    }

    override fun getNetworkProtocolName(
        request: HttpRequestData,
        response: HttpResponse?
    ): String? {
        // Null when there is no response; for HTTP/1.1 the name is HTTP.
        return response?.version?.name
    }

    override fun getNetworkProtocolVersion(
        request: HttpRequestData,
        response: HttpResponse?
    ): String? {
        return response?.version?.let { version: HttpProtocolVersion ->
            if (version.minor == 0) {
                version.major.toString()
            } else {
                "${version.major}.${version.minor}"
            }
        }
    }
}
