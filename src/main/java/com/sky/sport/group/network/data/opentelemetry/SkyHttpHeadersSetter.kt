/*
 * Lets OpenTelemetry context propagation write its entries as headers on an outgoing Ktor request
 * builder.
 */
package com.sky.sport.group.network.data.opentelemetry

import io.ktor.client.request.HttpRequestBuilder
import io.opentelemetry.context.propagation.TextMapSetter

object SkyHttpHeadersSetter: TextMapSetter<HttpRequestBuilder> {

    override fun set(
        carrier: HttpRequestBuilder?,
        key: String,
        value: String
    ) {
        // Replaces any existing value for the key; a null carrier is skipped.
        carrier?.headers?.set(key, value)
    }
}
