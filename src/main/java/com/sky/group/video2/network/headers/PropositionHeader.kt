package com.sky.group.video2.network.headers

import com.sky.group.video2.util.RequireVideo2OptIn
import com.sky.sport.interfaces.network.Header

/**
 * Proposition header.
 *
 * [.0] proposition the proposition
 * [.1] key defaults to the exact string `X-SkyGDP-Proposition`.
 * [.2] value defaults to [proposition]
 */
@RequireVideo2OptIn
data class PropositionHeader(
    val proposition: String,
    override val key: String = "X-SkyGDP-Proposition",
    override val value: String = proposition,
) : Header
