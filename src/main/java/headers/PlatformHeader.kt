/*
 * Identifies the client platform through a header whose value defaults to android.
 */
package headers

import http.HttpHeader

data class PlatformHeader(
    override val key: String = "X-SkyGDP-Platform",
    override val value: String? = "android",
) : HttpHeader
