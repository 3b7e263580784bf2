package com.sky.sport.interfaces.network

/** The answer to a request; the body is read as text. */
interface Response {
    suspend fun getRawBody(): String
}
