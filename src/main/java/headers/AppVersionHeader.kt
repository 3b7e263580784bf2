/*
 * Sends the given app version as the X-Client-Version header value by default.
 */
package headers

import http.HttpHeader

data class AppVersionHeader(
    val appVersion: String,
    override val key: String = "X-Client-Version",
    override val value: String? = appVersion,
) : HttpHeader
