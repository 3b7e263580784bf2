package com.sky.sport.interfaces.network

/** Sends HTTP requests. attributes go to the request pipeline (e.g. "no-auth"), not the wire. */
interface RequestClient {
    suspend fun get(url: String, headers: Map<String, String>, attributes: Map<String, Any>): Response

    suspend fun get(url: String): Response

    suspend fun post(
        url: String,
        data: Any?,
        headers: Map<String, String>,
        attributes: Map<String, Any>,
        queryParams: Map<String, String>,
        formUrlEncode: Boolean = false,
    ): Response

    suspend fun post(url: String, data: Any?): Response

    suspend fun post(url: String, data: Any?, headers: Map<String, String>, attributes: Map<String, Any>): Response
}
