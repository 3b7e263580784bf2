package com.sky.group.video2.network.headers

import com.sky.group.video2.util.RequireVideo2OptIn
import com.sky.sport.interfaces.network.Header

/**
 * The authorization header is used for token authorization.
 *
 * @param authorization the authorization value.
 * @param key defaults to `"authorization"`.
 */
@RequireVideo2OptIn
public data class AuthorizationHeader(
    val authorization: String,
    override val key: String = "authorization",
    override val value: String = authorization
) : Header
