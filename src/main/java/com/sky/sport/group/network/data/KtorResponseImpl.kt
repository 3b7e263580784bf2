/*
 * Adapts a Ktor HttpResponse to Response; getRawBody suspends while it decodes the body as text.
 */
package com.sky.sport.group.network.data

import com.sky.sport.interfaces.network.Response
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText

data class KtorResponseImpl(val data: HttpResponse) : Response {
    override suspend fun getRawBody(): String =
        data.bodyAsText()
}
