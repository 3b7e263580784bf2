package com.sky.sport.group.network.data.opentelemetry

import com.sky.sport.interfaces.network.ConnectivityChecker
import io.ktor.client.plugins.api.OnRequestContext
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.AttributeKey

/**
 * The request hook of KTorNetworkTypePlugin: marks each request with whether it goes over cellular
 * and through a proxy, under the keys SkyAttributeExtractor reads. Without a checker both are false.
 */
@Suppress("FunctionName")
fun NetworkTypeRequestHook(
    checker: ConnectivityChecker?,
    networkTypeAttribute: AttributeKey<Boolean>,
    proxyAttribute: AttributeKey<Boolean>,
): suspend OnRequestContext.(HttpRequestBuilder, Any) -> Unit = { request, _ ->
    request.attributes.put(networkTypeAttribute, checker?.isUsingCellular() ?: false)
    request.attributes.put(proxyAttribute, checker?.hasProxy() ?: false)
}
