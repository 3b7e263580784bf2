package com.sky.group.video2.network.headers

import com.sky.group.video2.util.RequireVideo2OptIn
import com.sky.sport.interfaces.network.Query

/**
 * The version query parameter.
 *
 * [.0] version the version
 * [.1] key defaults to the exact string `v`.
 * [.2] value defaults to [version]
 */
@RequireVideo2OptIn
data class Version(
    val version: String,
    override val key: String = "v",
    override val value: String = version,
) : Query
