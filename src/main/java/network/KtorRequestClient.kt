package network

import app.logging.ErrorLogger
import com.sky.sport.common.data.TimeProvider
import io.ktor.client.HttpClient
import shared.Logger
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.util.AttributeKey

/**
 * The app's request client over a Ktor HttpClient. Headers go on the wire; params are request
 * attributes (e.g. "no-auth" to true) read by the client's plugins, not query parameters.
 * Every call uses [timeout] ms for the request, connect and socket timeouts.
 */
class KtorRequestClient(private val client: HttpClient) {

    /**
     * The form app.di6.ModuleFactory builds it in: the client with the app's clock, request log
     * and error logger, which this client does not read.
     */
    constructor(client: HttpClient, timeProvider: TimeProvider, logger: Logger, errorLogger: ErrorLogger) : this(client)

    var timeout: Long = 20_000

    suspend fun get(
        url: String,
        headers: Map<String, String> = emptyMap(),
        params: Map<String, Any> = emptyMap(),
    ): KtorResponse = execute(HttpMethod.Get, url, null, headers, params)

    suspend fun getWithHeaders(
        url: String,
        headers: Map<String, String>,
        params: Map<String, Any>,
    ): KtorResponse = get(url, headers, params)

    suspend fun post(
        url: String,
        body: Any?,
        headers: Map<String, String> = emptyMap(),
        params: Map<String, Any> = emptyMap(),
    ): KtorResponse = execute(HttpMethod.Post, url, body, headers, params)

    private suspend fun execute(
        httpMethod: HttpMethod,
        url: String,
        body: Any?,
        headers: Map<String, String>,
        params: Map<String, Any>,
    ): KtorResponse {
        val request = HttpRequestBuilder().apply {
            method = httpMethod
            url(url)
            headers.forEach { (name, value) -> this.headers.append(name, value) }
            params.forEach { (key, value) -> attributes.put(AttributeKey(key), value) }
            if (httpMethod == HttpMethod.Post) {
                contentType(ContentType.Application.Json)
                setBody(body)
            }
            timeout {
                requestTimeoutMillis = this@KtorRequestClient.timeout
                connectTimeoutMillis = this@KtorRequestClient.timeout
                socketTimeoutMillis = this@KtorRequestClient.timeout
            }
        }
        return KtorResponse(client.prepareRequest(request).execute())
    }
}
