/*
 * Builds Ktor GET and POST requests from plain maps and returns each result wrapped in
 * KtorResponseImpl. Each request is assembled in an HttpRequestBuilder: headers are appended,
 * string-keyed attributes become AttributeKeys, and the same timeout goes on request, connect and
 * socket. The request is then run through client.prepareRequest(...).execute(). The shorter
 * overloads fill in empty maps and delegate to the full versions. The four-map post overload
 * leaves out formUrlEncode, so it relies on that parameter's default.
 */
package com.sky.sport.group.network.data

import com.sky.sport.interfaces.network.RequestClient
import com.sky.sport.interfaces.network.Response
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.util.AttributeKey
import kotlin.time.Duration.Companion.seconds

class KtorRequestClientImpl(
    private val client: HttpClient,
) : RequestClient {

    /**
     * 20 seconds, which is 20000 ms, shared by all three timeout settings of every request.
     */
    private val defaultTimeout =
        20.seconds.inWholeMilliseconds

    override suspend fun get(
        url: String,
        headers: Map<String, String>,
        attributes: Map<String, Any>,
    ): Response {
        val request = HttpRequestBuilder().apply {
            url(url)
            // append adds each value to any already on the builder for that name instead of
            // replacing it.
            headers.forEach { (headerName, headerValue) ->
                this.headers.append(headerName, headerValue)
            }
            attributes.forEach { (key, value) ->
                this.attributes.put(AttributeKey(key), value)
            }
            timeout {
                requestTimeoutMillis = defaultTimeout
                connectTimeoutMillis = defaultTimeout
                socketTimeoutMillis = defaultTimeout
            }
            method = HttpMethod.Get
        }
        // execute() without a block returns a response whose body can still be read after the
        // call, which getRawBody depends on.
        val result = client.prepareRequest(request).execute()
        return KtorResponseImpl(result)
    }

    override suspend fun get(url: String): Response {
        return get(url, emptyMap(), emptyMap())
    }

    override suspend fun post(
        url: String,
        data: Any?,
        headers: Map<String, String>,
        attributes: Map<String, Any>,
        queryParams: Map<String, String>,
        formUrlEncode: Boolean,
    ): Response {
        val request = HttpRequestBuilder().apply {
            url(url) // Must set URL _before_ appending query params
            url {
                queryParams.forEach { (queryParamKey, queryParamValue) ->
                    this.parameters.append(queryParamKey, queryParamValue)
                }
            }
            when {
                // true selects application/x-www-form-urlencoded; every other post, including one
                // with a null body, is labelled JSON.
                formUrlEncode -> contentType(ContentType.Application.FormUrlEncoded)
                else -> contentType(ContentType.Application.Json)
            }

            // A null body is sent as NullBody; OutgoingContent is sent as is, so its headers must match it
            setBody(data)
            headers.forEach { (headerName, headerValue) ->
                this.headers.append(headerName, headerValue)
            }
            attributes.forEach { (key, value) ->
                this.attributes.put(AttributeKey(key), value)
            }
            timeout {
                requestTimeoutMillis = defaultTimeout
                connectTimeoutMillis = defaultTimeout
                socketTimeoutMillis = defaultTimeout
            }
            // Set last, but the builder only takes effect when executed, so the order inside apply
            // does not change the request.
            method = HttpMethod.Post
        }

        val result = client.prepareRequest(request).execute()
        return KtorResponseImpl(result)
    }

    override suspend fun post(url: String, data: Any?): Response {
        // Sends no headers, attributes or query parameters, and uses the default for
        // formUrlEncode.
        return post(url, data, emptyMap(), emptyMap(), emptyMap())
    }

    override suspend fun post(
        url: String,
        data: Any?,
        headers: Map<String, String>,
        attributes: Map<String, Any>
    ): Response =
        post(url, data, headers, attributes, emptyMap())
}
