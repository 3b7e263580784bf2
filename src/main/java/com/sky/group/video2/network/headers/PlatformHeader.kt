package com.sky.group.video2.network.headers

import com.sky.group.video2.util.RequireVideo2OptIn
import com.sky.sport.interfaces.network.Header

/**
 * An identifier for the platform (See also territory, proposition)
 *
 * @param platform the platform being used
 * @param key defaults to `"X-SkyGDP-Platform"`.
 */
@RequireVideo2OptIn
public data class PlatformHeader(
    val platform: String,
    override val key: String = "X-SkyGDP-Platform",
    override val value: String = platform
) : Header
