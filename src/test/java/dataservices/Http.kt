/*
 * Shared test helpers: mockClient builds an HttpClient on Ktor's MockEngine that runs the given
 * handler for each request, and reply answers with a JSON-typed body and a status that defaults to
 * OK.
 */
package dataservices

import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.MockRequestHandleScope
import io.ktor.client.engine.mock.respond
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.HttpResponseData
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/** A client over MockEngine with the plugins the app's client installs (timeouts, JSON bodies). */
fun mockClient(handler: suspend MockRequestHandleScope.(HttpRequestData) -> HttpResponseData): HttpClient =
    HttpClient(MockEngine(handler)) {
        // Installing HttpTimeout lets requests that configure a timeout run on this client.
        install(HttpTimeout)
        // JSON content negotiation with the default Json settings, for both request and response
        // bodies.
        install(ContentNegotiation) { json(Json) }
    }

/**
 * The Content-Type header lets ContentNegotiation decode the body as JSON; the status parameter
 * lets tests simulate 404 or 500 responses.
 */
fun MockRequestHandleScope.reply(body: String, status: HttpStatusCode = HttpStatusCode.OK): HttpResponseData =
    respond(body, status, headersOf("Content-Type", "application/json"))
