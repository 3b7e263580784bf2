package com.sky.group.video2.network.headers

import com.sky.group.video2.util.RequireVideo2OptIn
import com.sky.sport.interfaces.network.Header

/**
 * Territory header.
 *
 * [.0] territory the territory
 * [.1] key defaults to the exact string `X-SkyGDP-Territory`.
 * [.2] value defaults to [territory]
 */
@RequireVideo2OptIn
data class TerritoryHeader(
    val territory: String,
    override val key: String = "X-SkyGDP-Territory",
    override val value: String = territory,
) : Header
