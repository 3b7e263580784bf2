package screens

import http.HttpHeader
import kotlinx.serialization.json.Json
import network.KtorRequestClient

/** Loads screen widgets through [client], decoding with [json] and sending [headers] (the app's common headers). */
class Widget(
    val client: KtorRequestClient,
    val json: Json,
    val headers: List<HttpHeader>,
)
