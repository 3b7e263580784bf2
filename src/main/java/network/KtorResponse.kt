package network

import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess

/** A finished response of [KtorRequestClient]; its body was read before the call returned. */
class KtorResponse(val response: HttpResponse) {

    fun status(): HttpStatusCode = response.status

    suspend fun body(): String = response.bodyAsText()

    suspend fun bodyAsText(): String = response.bodyAsText()

    /** Throws a ResponseException unless the status is 2xx. */
    suspend fun ensureSuccess(): KtorResponse {
        if (!response.status.isSuccess()) throw ResponseException(response, response.bodyAsText())
        return this
    }
}
