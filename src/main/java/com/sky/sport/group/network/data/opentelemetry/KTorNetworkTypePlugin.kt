/*
 * Defines a Ktor client plugin whose config holds a connectivity checker. At setup it reads that
 * checker, creates two Boolean attribute keys and registers a NetworkTypeRequestHook that runs on
 * each outgoing request.
 */
package com.sky.sport.group.network.data.opentelemetry

import io.ktor.client.plugins.api.ClientPlugin
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.util.AttributeKey

val KTorNetworkTypePlugin: ClientPlugin<KTorNetworkTypePluginConfig> = createClientPlugin(
    name = "KTorNetworkTypePlugin",
    createConfiguration = { KTorNetworkTypePluginConfig() },
) {
    configureKTorNetworkTypePlugin(this)
}

private fun configureKTorNetworkTypePlugin(
    builder: ClientPluginBuilder<KTorNetworkTypePluginConfig>
) {
    // The config default is null, so the checker can reach the hook as null.
    val checker = builder.pluginConfig.checker
    // SkyAttributeExtractor reads request attributes under these same two names.
    val networkTypeOtelAttribute = AttributeKey<Boolean>("NetworkType")
    val proxyTypeOtelAttribute = AttributeKey<Boolean>("Proxy")
    builder.onRequest(
        NetworkTypeRequestHook(
            checker,
            networkTypeOtelAttribute,
            proxyTypeOtelAttribute,
        ),
    )
}
