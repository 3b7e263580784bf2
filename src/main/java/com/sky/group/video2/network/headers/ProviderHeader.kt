package com.sky.group.video2.network.headers

import com.sky.group.video2.util.RequireVideo2OptIn
import com.sky.sport.interfaces.network.Header

/**
 * Provider header.
 *
 * [.0] provider the provider
 * [.1] key defaults to the exact string `X-SkyGDP-Provider`.
 * [.2] value defaults to [provider]
 */
@RequireVideo2OptIn
data class ProviderHeader(
    val provider: String,
    override val key: String = "X-SkyGDP-Provider",
    override val value: String = provider,
) : Header
